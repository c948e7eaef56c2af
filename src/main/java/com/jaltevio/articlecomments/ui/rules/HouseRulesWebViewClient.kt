/*
 * Adapts WebView loading callbacks into HouseRulesPageEvent values passed to a single callback. A
 * normal load reports PageStartLoading and then PageLoaded, while load errors report
 * PageFailedToLoad with the WebView's code and text.
 */
package com.jaltevio.articlecomments.ui.rules

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class HouseRulesWebViewClient(
    private val action: (HouseRulesPageEvent) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        action(HouseRulesPageEvent.PageLoaded)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        action(HouseRulesPageEvent.PageStartLoading)
    }

    /**
     * WebView calls this overload for failing subresources as well as the main page, and
     * onPageFinished can still follow, so receivers may see both events.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        action(
            HouseRulesPageEvent.PageFailedToLoad(
                errorCode = error.errorCode,
                description = error.description.toString()
            )
        )
    }
}
