// Stands in for the Prebid Mobile SDK's ad view utilities (finding a Prebid creative's size), under the names that the app calls.
package org.prebid.mobile.addendum

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class PbFindSizeError(private val code: Int, val description: String) {
    /** getCode */
    fun a(): Int = code

    override fun toString() = "PbFindSizeError($code, $description)"
}

object AdViewUtils {
    interface PbFindSizeListener {
        /** success */
        fun b(width: Int, height: Int)

        /** failure */
        fun a(error: PbFindSizeError)
    }

    /** findPrebidCreativeSize: the size of the Prebid creative that the ad view's web view shows. */
    @JvmStatic
    fun c(adView: View?, listener: PbFindSizeListener) {
        val webView = adView?.let { findWebView(it) }
        when {
            adView == null -> listener.a(PbFindSizeError(1, "The ad view is null"))
            webView == null -> listener.a(PbFindSizeError(2, "The ad view has no WebView"))
            else -> listener.a(PbFindSizeError(3, "The WebView holds no Prebid creative"))
        }
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
