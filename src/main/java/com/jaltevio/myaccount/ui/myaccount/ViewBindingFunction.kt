/*
 * Binds an existing account screen view to FragmentMyAccountBinding.
 */
package com.jaltevio.myaccount.ui.myaccount

import android.view.View
import app.binding2.FragmentMyAccountBinding

internal object ViewBindingFunction : (View) -> FragmentMyAccountBinding {
    override fun invoke(view: View): FragmentMyAccountBinding = FragmentMyAccountBinding.bind(view)
}
