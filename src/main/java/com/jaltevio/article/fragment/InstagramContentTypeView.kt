/*
 * Shows an Instagram post in a WebView. Non-empty embed HTML is wrapped in a full document and
 * loaded with an instagram.com base URL. Empty HTML shows a placeholder string resource instead,
 * and if an id is given, the HTML is fetched from the repository once the view is attached to a
 * window. The fetched HTML is then loaded through the same path. The fetch runs on the IO context
 * inside the lifecycle scope and switches to the main dispatcher to load; a failed fetch is only
 * logged, so the placeholder stays.
 */
package com.jaltevio.article.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleCoroutineScope
import com.jaltevio.sharedui.view.LollipopFixedWebView
import app.feed.TopicArticleKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.repository.ArticleProvider as ArticleRepository
import res.R

class InstagramContentTypeView(
    context: Context,
    instagramId: String,
    instagramHtml: String,
    ioContext: CoroutineContext,
    key: TopicArticleKey,
    articleRepository: ArticleRepository,
    lifecycleScope: LifecycleCoroutineScope,
) : LollipopFixedWebView(context) {

    lateinit var lifecycleScope: LifecycleCoroutineScope
    lateinit var articleRepository: ArticleRepository
    lateinit var ioContext: CoroutineContext

    /**
     * This is declared above the init block, so it is already set when initialize calls buildHtml.
     */
    private val placeholderHtml: String = resources.getString(R.string.instagram_placeholder_html)

    /**
     * The lateinit fields are assigned before initialize runs, because requestInstagramContent
     * reads all three of them.
     */
    init {
        this.lifecycleScope = lifecycleScope
        this.articleRepository = articleRepository
        this.ioContext = ioContext
        initialize(key, instagramId, instagramHtml)
    }

    /**
     * Empty HTML falls back to the placeholder; any other text goes through buildDocument.
     */
    private fun buildHtml(instagramHtml: String) = when {
        instagramHtml.isNotEmpty() -> buildDocument(instagramHtml)
        else -> placeholderHtml
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initialize(key: TopicArticleKey, instagramId: String, instagramHtml: String) {
        Logger.debug("#init: $key, $instagramId")

        id = R.id.instagram_webview
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        minimumHeight = resources.getDimensionPixelSize(R.dimen.instagram_post_min_height)
        isHorizontalScrollBarEnabled = false

        // The page loads at once, so the placeholder is visible while a fetch is pending.
        loadHtml(instagramHtml)

        // The fetch runs only with a non-empty id and empty HTML, and only once attached. An
        // unattached view defers that check to the listener.
        if (isAttachedToWindow) {
            if (instagramId.isNotEmpty() && instagramHtml.isEmpty()) {
                requestInstagramContent(key, instagramId)
            }
        } else {
            InstagramAttachListener(this, instagramId, instagramHtml, this, key).also {
                addOnAttachStateChangeListener(it)
            }
        }
    }

    private inner class InstagramAttachListener(
        private val view: View,
        private val instagramId: String,
        private val instagramHtml: String,
        private val contentView: InstagramContentTypeView,
        private val key: TopicArticleKey,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View?) {
            // The listener removes itself first, so the check and any fetch happen on the first
            // attach only.
            view.removeOnAttachStateChangeListener(this)
            when {
                instagramId.isNotEmpty() && instagramHtml.isEmpty() -> {
                    contentView.requestInstagramContent(key, instagramId)
                }
            }
        }

        override fun onViewDetachedFromWindow(v: View?) = Unit
    }

    /**
     * Relative URLs in the document resolve against the https instagram.com base.
     */
    private fun loadHtmlData(html: String) =
        super.loadDataWithBaseURL(
            "https://instagram.com",
            html,
            "text/html; charset=utf-8",
            "utf-8",
            null
        )

    private fun loadHtml(instagramHtml: String) = loadHtmlData(buildHtml(instagramHtml))

    private fun requestInstagramContent(key: TopicArticleKey, instagramId: String) {
        Logger.debug("#requestInstagramContent")

        // The repository call runs on ioContext, and loadHtml is moved to Dispatchers.Main because
        // the WebView must be touched on the UI thread.
        lifecycleScope.launch(ioContext) {
            runCatching {
                articleRepository.getInstagramHtml(key, instagramId)
            }.fold(
                onSuccess = { withContext(Dispatchers.Main) { loadHtml(it) } },
                onFailure = { Logger.error(it) },
            )
        }
    }

    companion object {
        private fun buildDocument(html: String): String {
            val cleanedBody = html
                .replace(
                    "<script async defer src=\"//",
                    "<script async defer src=\"https://"
                )
                .replace("max-width:658px;", "")

            return buildString {
                append("<!DOCTYPE html><html><body>")
                append(cleanedBody)
                append("</body></html>")
            }
        }
    }
}
