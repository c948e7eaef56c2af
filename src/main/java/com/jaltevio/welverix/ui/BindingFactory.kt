/*
 * Turns the binding's static bind call into a (View) -> binding function object that can be passed
 * wherever such a factory is expected.
 */
package com.jaltevio.welverix.ui

import android.view.View
import app.welverix.binding.WelveRixFragmentBinding as FragmentWelverixBinding

internal object BindingFactory : (View) -> FragmentWelverixBinding {
    override fun invoke(rootView: View): FragmentWelverixBinding =
        FragmentWelverixBinding.bind(rootView)
}
