package app.article.webclient

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.SystemClock
import android.text.TextUtils
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.AppEvent
import analytics.EventBus
import app.analytics3.ArticleOrigin
import app.article3.ArticleUrl
import app.domain.DomainChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class MirrorWebClient(private val domainChecker: DomainChecker) : WebViewClient() {

    interface OnWebViewListener {
        fun onLoadError()
        fun onPageLoaded()
        fun onSameUrlNavigation()
        fun onRenderProcessGone(didCrash: Boolean): Boolean
    }

    companion object {
        /**
         * All parts are optional, so this also matches the empty string. For example, "123", "-4",
         * ".5" and "+1.25" match, while "12a" and "1." do not.
         */
        private val NUMBER_REGEX = Regex("[+-]?\\d*(\\.\\d+)?")
    }

    private var lastLoadTime = 0L
    private var listener: OnWebViewListener? = null
    private var handled = false
    private var interceptEnabled = false

    private fun matchesPattern(input: String): Boolean {
        return NUMBER_REGEX.matches(input)
    }

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: OnWebViewListener) {
        this.listener = listener
    }

    fun enableInterception() {
        interceptEnabled = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if (listener != null && !handled) {
            listener?.onPageLoaded()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        handled = false
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        when (errorCode) {
            -6, -2, -1 -> {} // ERROR_CONNECT // ERROR_HOST_LOOKUP // ERROR_UNKNOWN
            else -> listener?.onLoadError()
        }
    }

    @TargetApi(26)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        // Returning true tells the WebView the loss is handled, while false lets the system end
        // the app process. With no listener it is always reported as handled.
        return listener == null || (listener?.onRenderProcessGone(detail.didCrash()) ?: true)
    }

    @SuppressLint("NewApi")
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                                 error: WebResourceError) {
        // Subresource failures are ignored, and a null request counts as main frame.
        if (request?.isForMainFrame == false) return
        when (error.errorCode) {
            -2, -6, -1 -> {} // ERROR_HOST_LOOKUP // ERROR_CONNECT // ERROR_UNKNOWN
            else -> listener?.onLoadError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // работаем в приоритетном порядке:
        // 1. если уже открываем - не делаем
        // 2. если виджет - грузим
        // 3. не наш домен - отдаем наружу
        // 4. инициализация веб версий - грузим
        // 5. другой урл с тем же id статьи - скрываем оверлей
        // 6. другой урл с другим id статьи - открываем в приложении или отдаем наружу

        if (interceptEnabled && abs(SystemClock.elapsedRealtime() - lastLoadTime) < 1000) {
            // Only while interception is on, a navigation within 1000 ms of the previous one is
            // consumed and never loaded.
            return true
        }

        // This is stamped even when interception is off, so every call restarts the one-second
        // window.
        lastLoadTime = SystemClock.elapsedRealtime()

        // Returning false lets the WebView load the URL itself and leaves handled unchanged.
        if (!interceptEnabled || isWidgetUrl(url)) {
            return false
        }

        val currentArticleUrl = ArticleUrl(url)
        val domain = currentArticleUrl.domain

        if (domainChecker.isAcceptableDomain(domain.orEmpty(), true)) {
            // This is checked before the article id comparison, so an in-domain gallery link goes
            // out even with the same id.
            if (url.contains("gallery")) {
                // если внутренний, но веб версия галереи - отдаем наружу
                handleAsExternalSource(url)
            } else {
                val articleId = currentArticleUrl.articleId
                val currentUrl = ArticleUrl(view.url!!)
                val currentArticleId = currentUrl.articleId
                if (currentArticleId == articleId) {
                    // если уже открываем тот же урл, скрываем оверлей
                    listener?.onSameUrlNavigation()
                } else {
                    // в зависимости от айди открываем статью в приложении или отдаем наружу
                    handleNonImageGalleryUrlPressed(url, articleId)
                }
            }
        } else {
            // если урл не принадлежит нашему домену, то отдаем наружу
            handleAsExternalSource(url)
        }
        // This suppresses onPageLoaded in onPageFinished until the next onPageStarted clears it.
        handled = true
        return true
    }

    private fun isWidgetUrl(url: String) = url.contains("?widgetId=") && !url.contains("gallery")

    // если айди статьи числовой, открываем статью в приложении, иначе отдаем наружу
    private fun handleNonImageGalleryUrlPressed(url: String, id: String) {
        // Each call starts its own main-thread scope, and the emit is not awaited before
        // returning.
        CoroutineScope(Dispatchers.Main).launch {
            // The empty check is needed because the pattern alone accepts an empty id.
            if (!TextUtils.isEmpty(id) && matchesPattern(id)) {
                EventBus.emit(AppEvent.ArticleDeepLinkClickedEvent(url, id, ArticleOrigin.INTERNAL_LINK.value))
            } else {
                EventBus.emit(AppEvent.ExternalDeepLinkClickedEvent(url, false))
            }
        }
    }

    // отдаем url наружу как внешнюю ссылку
    private fun handleAsExternalSource(url: String) {
        CoroutineScope(Dispatchers.Main).launch {
            EventBus.emit(AppEvent.ExternalDeepLinkClickedEvent(url, false))
        }
    }
}
