/*
 * Stateless singleton that wraps an already inflated view in the home feed binding through its
 * bind method.
 */
package com.jaltevio.topic.ui.homefeed

import android.view.View
import app.viewbinding.HomeFeedBinding as FragmentHomeFeedBinding

internal object BindingAdapterFunction : (View) -> FragmentHomeFeedBinding {
    override fun invoke(view: View): FragmentHomeFeedBinding = FragmentHomeFeedBinding.bind(view)
}
