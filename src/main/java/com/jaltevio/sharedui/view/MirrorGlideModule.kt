package com.jaltevio.sharedui.view

import rb.a_2

class MirrorGlideModule: a_2()
