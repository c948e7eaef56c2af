/*
 * Shows an article page in a WebView inside this frame, switching among a progress layout, the web
 * content and a "no content" panel. Each show method makes one of them visible and hides the other
 * two. load resets the flags, checks the URL and the network, starts the load, wires the WebView
 * to the MirrorWebClient and builds a tappable fallback link. The client then calls back
 * onPageLoaded, onLoadError, onSameUrlNavigation or onRenderProcessGone. The errorShown flag,
 * shared by these callbacks and the refresh button, stops a late page-loaded callback from hiding
 * an error panel.
 */
package com.jaltevio.article.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding2.ArticleResizableWebContentBinding
import com.jaltevio.sharednews.utils.text.URLSpanBoldAndNoUnderline
import com.jaltevio.sharedui.view.LollipopFixedWebView
import app.domain.Availability
import app.domain.DomainChecker
import javax.inject.Inject
import logging.Logger
import res.R
import app.ui.views.setVisible
import app.article.webclient.DeepLinkMovementMethod
import app.article.webclient.MirrorWebClient

class ArticleContentView(
    context: Context,
    attrs: AttributeSet? = null,
) : MirrorFrameLayoutBase(context, attrs), MirrorWebClient.OnWebViewListener {

    @Inject
    lateinit var networkChecker: Availability

    @Inject
    lateinit var domainChecker: DomainChecker

    @Inject
    lateinit var externalLinkMovementMethod: DeepLinkMovementMethod

    /**
     * Serves as the WebView's webViewClient, and configureWebView registers this view as its
     * listener for the callbacks below.
     */
    private var webClient = MirrorWebClient(domainChecker)

    private val binding = ArticleResizableWebContentBinding.inflate(LayoutInflater.from(context), this)
    private var webView = binding.webContent

    /**
     * Set by onLoadError and cleared by resetState and by a successful onPageLoaded.
     */
    private var pendingReload: Boolean = false
    /**
     * While true, onPageLoaded leaves the error panel in place instead of showing the content.
     */
    private var errorShown: Boolean = false

    init {
        binding.noContent.run {
            // Clears errorShown before reloading so the next onPageLoaded can reveal the page
            // again.
            refreshButton.setOnClickListener {
                errorShown = false
                showLoading()
                webView.reload()
            }
        }
    }

    private fun resetState() {
        errorShown = false
        pendingReload = false
    }

    /**
     * The replacement keeps the old view's id and child index so it takes the same place in the
     * layout. The old WebView is removed before it is destroyed.
     */
    private fun recreateWebView() {
        val newWebView = createWebView(context).apply { id = webView.id }
        val index = indexOfChild(webView)

        removeView(webView)
        webView.destroy()
        webView = newWebView
        addView(newWebView, index)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun configureWebView() = webView.run {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = webClient
        webChromeClient = WebChromeClient()
        setOnTouchListener(touchListener)

        webClient.setListener(this@ArticleContentView)

        // setRendererPriorityPolicy exists only from API 26. Passing true lets the bound priority
        // be waived while the view is not visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
        }
    }

    private fun showLoading() {
        binding.webContentProgressLayout.isVisible = true
        webView.isVisible = false
        binding.noContent.root.isVisible = false
    }

    private fun showWebContent() {
        binding.webContentProgressLayout.isVisible = false
        webView.isVisible = true
        binding.noContent.root.isVisible = false
    }

    private fun showErrorState() {
        binding.webContentProgressLayout.isVisible = false
        webView.isVisible = false
        binding.noContent.root.isVisible = true
    }

    private fun setupLinkText(url: String) {
        binding.linkTap.movementMethod = externalLinkMovementMethod
        binding.linkTap.text = buildLinkText(url)
        binding.linkTap.setVisible()
    }

    fun setTextLinkColor(color: Int) {
        binding.linkTap.setLinkTextColor(color)
        binding.loadMessage.setTextColor(color)
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * The span starts at the space after the first string, so with a first string of length 8 and
     * a second of length 3 it covers indexes 8 to 12, the space plus the tap-here words. With an
     * empty url no span is set and the text is plain.
     */
    private fun buildLinkText(url: String): Spannable {
        val webContentViewIssue: String = context.getString(R.string.web_content_view_issue)
        val webContentTapHere: String = context.getString(R.string.web_content_tap_here)

        return SpannableStringBuilder(webContentViewIssue)
            .append(" ")
            .append(webContentTapHere)
            .apply {
                if (url.isNotEmpty()) {
                    setSpan(
                        URLSpanBoldAndNoUnderline(url),
                        webContentViewIssue.length,
                        webContentViewIssue.length + 1 + webContentTapHere.length,
                        0
                    )
                }
            }
    }

    fun load(url: String) = run {
        resetState()
        // An empty URL or no network goes straight to the error panel without touching the WebView
        // or the link text.
        if (url.isNotEmpty() && networkChecker.isAvailable()) {
            webView.loadUrl(url)
            configureWebView()
            setupLinkText(url)
        } else {
            showErrorState()
        }
    }

    override fun onPageLoaded() {
        if (!errorShown) {
            showWebContent()
            pendingReload = false
        }
    }

    /**
     * Returning true tells WebView the loss was handled, so the app process keeps running. After a
     * memory kill, load reconfigures the new view and reloads the last URL. After a crash, the new
     * view shows the error panel instead.
     */
    override fun onRenderProcessGone(didCrash: Boolean): Boolean = true.also {
        if (!didCrash) {
            Logger.warn("System killed the WebView rendering process to reclaim memory. Recreating...")
            val lastUrl = webView.url
            recreateWebView()
            load(lastUrl!!)
        } else {
            Logger.warn("The WebView rendering process crashed!")
            recreateWebView()
            onLoadError()
        }
    }

    override fun onSameUrlNavigation() {
        webView.run {
            requestFocus()
            // Posting defers the scroll until after the focus change has been processed.
            post { webView.scrollTo(0, 0) }
        }
    }

    override fun onLoadError() {
        showErrorState()
        pendingReload = true
        errorShown = true
    }

    /**
     * Each finger-down turns on interception in the client, and finger-up calls performClick for
     * accessibility. Returning false lets the WebView still handle every touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener: View.OnTouchListener = View.OnTouchListener { v: View, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                webClient.enableInterception()
            }
            MotionEvent.ACTION_UP -> v.performClick()
        }
        false
    }

    companion object {
        /**
         * The view fills the width and wraps its content height. It cannot take focus, either by
         * key or by touch.
         */
        private fun createWebView(context: Context) = LollipopFixedWebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            id = R.id.wvResizableWebContent
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }
}
