/*
 * A WebView paired with a MirrorWebClient and a plain WebChromeClient. A touch-down turns on the
 * client's interception. applySettings switches network availability, JavaScript and DOM storage
 * together, first from the injected Availability. schedule and cancel keep at most one delayed
 * Runnable on a main-looper Handler. Detaching cancels that task, stops loading, clears the
 * client's listener and loads about:blank.
 */
package com.jaltevio.article.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import app.domain.Availability
import app.domain.DomainChecker
import javax.inject.Inject
import app.article.webclient.MirrorWebClient

/**
 * WebView whose JavaScript, DOM storage and network availability are switched together,
 * and which drops its pending task and client listener when detached.
 */
@SuppressLint("ClickableViewAccessibility")
class MirrorWebView(context: Context, attrs: AttributeSet?) :
    MirrorWebViewBase(context, attrs) {

    /**
     * Both injected fields are read during construction, by the webClient initializer and the init
     * block, so they must be set by then.
     */
    @Inject
    lateinit var networkChecker: Availability
    @Inject
    lateinit var domainChecker: DomainChecker

    private var webClient = MirrorWebClient(domainChecker)
    private val handler = Handler(Looper.getMainLooper())
    private var pendingTask: Runnable? = null

    /**
     * Returning false leaves the touch unconsumed, so the WebView still handles it normally.
     */
    private val touchListener = View.OnTouchListener { _: View, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                webClient.enableInterception()
            }
        }
        false
    }

    init {
        webViewClient = webClient
        webChromeClient = WebChromeClient()

        applySettings(networkChecker.isAvailable())
        setOnTouchListener(touchListener)
    }

    fun setWebClientListeners(webViewListener: MirrorWebClient.OnWebViewListener) {
        webClient.setListener(webViewListener)
    }

    private fun destroyWebClient() {
        webClient.clearListener()
    }

    /**
     * Any earlier task is removed first, so only the newest one can run. A null runnable just
     * cancels.
     */
    fun schedule(runnable: Runnable?, timeoutMs: Long) {
        cancel()
        pendingTask = runnable
        runnable?.let { handler.postDelayed(it, timeoutMs) }
    }

    /**
     * Does nothing when no task is pending; otherwise it removes the callback and forgets it.
     */
    fun cancel() {
        pendingTask?.let {
            handler.removeCallbacks(it)
            pendingTask = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings(isWebViewSettingsEnabled: Boolean) = settings.run {
        setNetworkAvailable(isWebViewSettingsEnabled)
        javaScriptEnabled = isWebViewSettingsEnabled
        domStorageEnabled = isWebViewSettingsEnabled
    }

    /**
     * The pending task is cancelled before the listener is cleared, then about:blank replaces the
     * page after loading stops.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancel()
        stopLoading()
        destroyWebClient()
        loadUrl("about:blank")
    }
}
