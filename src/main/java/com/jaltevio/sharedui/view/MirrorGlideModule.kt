/*
 * Empty AppGlideModule subclass that overrides nothing, so all inherited defaults apply.
 */
package com.jaltevio.sharedui.view

import com.bumptech.glide.module.AppGlideModule

class MirrorGlideModule: AppGlideModule()
