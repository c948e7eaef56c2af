package com.jaltevio.welverix.ui

import android.view.View
import com.jaltevio.welverix.databinding.FragmentWelverixBinding

internal object BindingFactory : (View) -> FragmentWelverixBinding {
    override fun invoke(rootView: View): FragmentWelverixBinding =
        FragmentWelverixBinding.bind(rootView)
}
