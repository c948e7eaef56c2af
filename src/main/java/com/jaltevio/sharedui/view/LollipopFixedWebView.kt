/*
 * An open WebView subclass. Since wrapContext returns its argument unchanged, every constructor
 * hands the caller's context to WebView as it is.
 */
package com.jaltevio.sharedui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 *
 * WebView whose constructors pass the context through [wrapContext]
 */
open class LollipopFixedWebView : WebView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(wrapContext(context), attrs, defStyleAttr)
    /**
     * Delegates to the three-argument constructor, which wraps the context again; with an identity
     * wrapContext this changes nothing.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(wrapContext(context), attrs, 0)
    constructor(context: Context) : this(wrapContext(context), null, 0)

    companion object {
        // Returns the context unchanged
        private fun wrapContext(context: Context): Context = context
    }
}
