/*
 * Resolves article deep links for a wrapper screen and reports every outcome as side effects
 * through the caller's publish callback, or through dispatch when the current article is swapped.
 * Links whose query starts with "du-" go straight to external handling. Other links are looked up
 * through the repository on the IO dispatcher, and the result is handled back on the main
 * dispatcher. isSelf, set by onVisibilityChanged, picks the route: in-place article swap with
 * article-level loading and errors, or opening an internal link with wrapper-level ones. A null
 * lookup leaves the id and URL pending until onArticleLoadedFromRemote or onEvent sees the
 * matching id.
 */
package com.jaltevio.article.ui.wrapper

import app.analytics3.ArticleAnalyticsRepository
import android.net.Uri
import android.webkit.URLUtil
import com.jaltevio.article.ui.wrapper.DeepLinkError.InvalidUrl
import com.jaltevio.article.ui.wrapper.DeepLinkError.Offline
import com.jaltevio.article.ui.wrapper.DeepLinkError.Unknown
import com.jaltevio.article.ui.wrapper.WrapperMessage.SetCurrentArticle
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.HideArticleLoading
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.HideLoading
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.OpenExternalLink
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.OpenInternalLink
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.ShowArticleLoading
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.ShowError
import com.jaltevio.article.ui.wrapper.WrapperSideEffect.ShowLoading
import com.jaltevio.domain.model.ArticleUi
import errors.ErrorType
import analytics.AppEvent.ArticleRequestErrorEvent
import app.feed.ArticleRequestResult
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.domain.Availability
import app.repository.ArticleProvider as ArticleRepository
import retrofit2.HttpException
import timber.log.Timber
import util.QueryDecoder

class ArticleWrapperDeepLinkDelegate(
    val mainContext: CoroutineDispatcher,
    private val ioContext: CoroutineDispatcher,
    private val networkChecker: Availability,
    private val articleRepository: ArticleRepository,
    private val articleAnalyticsRepository: ArticleAnalyticsRepository
) : ArticleWrapperEvents {

    /**
     * Holds the last value passed to onVisibilityChanged. Every result and error path reads it to
     * choose between the article-level and wrapper-level side effects.
     */
    var isSelf: Boolean = false
        private set

    // Article that was not in the database and is being loaded remotely
    private var pendingArticleId: String = ""
    /**
     * Set together with pendingArticleId only in onArticleLoadedFromDb, and cleared together with
     * it once the pending article resolves or fails.
     */
    private var pendingUrl: String = ""

    /**
     * Wrapper-level error path, used when isSelf is false. It records no analytics, and InvalidUrl
     * and Unknown both map to the same open-in-browser error.
     */
    private fun publishDeepLinkError(
        publish: (WrapperSideEffect) -> Unit,
        error: DeepLinkError
    ) {
        when (error) {
            is Offline ->
                publish(ShowError(ErrorType.Wrapper.NoNetWorkButton))
            is InvalidUrl,
            is Unknown ->
                publish(ShowError(ErrorType.Wrapper.OpenInBrowserButton))
        }

    }

    private fun handleUnknownError(
        publish: (WrapperSideEffect) -> Unit,
        it: Unknown,
        articleId: String
    ) {
        val exception = it.throwable
        // Only HTTP failures carry a status code. Any other throwable is recorded with a null
        // code.
        val code = when(exception) {
            is HttpException -> exception.code()
            else -> null
        }
        articleAnalyticsRepository.recordUnknownError(articleId, exception, code)
        publish(ShowError(ErrorType.Article.ReloadButton))
    }

    private fun handleOffline(
        publish: (WrapperSideEffect) -> Unit,
        articleId: String
    ) {
        articleAnalyticsRepository.recordOffline(articleId)
        publish(ShowError(ErrorType.Article.NoNetWorkButton))
    }

    private fun handleInvalidUrl(
        publish: (WrapperSideEffect) -> Unit,
        errorUrl: String,
        articleId: String
    ) {
        articleAnalyticsRepository.recordInvalidUrl(articleId, errorUrl)
        publish(ShowError(ErrorType.Article.OpenInBrowserButton))
    }

    /**
     * Article-level error path, used when isSelf is true. Each error kind records its own
     * analytics event keyed by articleId, then publishes an Article error type.
     */
    private fun handleDeepLinkError(
        publish: (WrapperSideEffect) -> Unit,
        error: DeepLinkError,
        articleId: String
    ) {
        Timber.d("DeepLinkingController returned with an error: $error")
        when (error) {
            is Offline ->
                handleOffline(publish, articleId)
            is InvalidUrl ->
                handleInvalidUrl(publish, error.url, articleId)
            is Unknown -> {
                handleUnknownError(publish, error, articleId)
            }
        }
    }

    override fun onArticleLoadedFromRemote(
        publish: (WrapperSideEffect) -> Unit,
        dispatch: (WrapperMessage) -> Unit,
        articleResult: ArticleRequestResult,
        utmParams: String?,
        referrer: String?
    ) {
        // Drops results for any id other than the pending one. For example, a remote result for an
        // id that a later null lookup has since replaced is ignored.
        if (pendingArticleId != articleResult.requestedArticleId) {
            return
        }
        // Pending state is cleared before publishing, so a second result for the same id is
        // ignored.
        pendingArticleId = ""
        pendingUrl = ""
        if (isSelf) {
            Timber.d("onArticleLoadedFromRemote: self")
            publish(HideArticleLoading)
            dispatch(SetCurrentArticle(articleResult.articleUi, utmParams))
        } else {
            Timber.d("onArticleLoadedFromRemote: not self")
            publish(HideLoading)
            publish(OpenInternalLink(articleResult.articleUi, utmParams, referrer))
        }
    }

    /**
     * Checks the network first and the URL scheme second; only when both pass is the URL opened
     * externally. articleId is used only for analytics, and a null id becomes "" via orEmpty. For
     * example, when offline with isSelf false, this publishes ShowError(Wrapper.NoNetWorkButton)
     * and records nothing.
     */
    override fun handleDeepLink(
        publish: (WrapperSideEffect) -> Unit,
        deepLinkUrl: String,
        articleId: String?,
        scope: CoroutineScope
    ) {
        Timber.tag("ArticleDeepLink").d("externalDeepLinkClicked: $deepLinkUrl")
        if (!networkChecker.isAvailable()) {
            if (isSelf) {
                handleDeepLinkError(publish, Offline, articleId.orEmpty())
            } else {
                publishDeepLinkError(publish, Offline)
            }
            return
        }
        if (!URLUtil.isNetworkUrl(deepLinkUrl)) {
            if (isSelf) {
                handleDeepLinkError(publish, InvalidUrl(deepLinkUrl), articleId.orEmpty())
            } else {
                publishDeepLinkError(publish, InvalidUrl(deepLinkUrl))
            }
            return
        }
        publish(HideLoading)
        publish(OpenExternalLink(deepLinkUrl))
    }

    override fun onEvent(
        publish: (WrapperSideEffect) -> Unit,
        event: ArticleRequestErrorEvent,
        scope: CoroutineScope
    ) {
        Timber.d("onArticleRequestError $event")
        // Request errors for articles that are not pending are ignored.
        if (pendingArticleId != event.articleId) return
        // When the pending URL is http or https, the failure falls back to opening it externally
        // through handleDeepLink, which checks the network again.
        if (URLUtil.isNetworkUrl(pendingUrl)) {
            handleDeepLink(publish, pendingUrl,event.articleId, scope)
        } else {
            // When no usable URL is pending, being offline takes precedence over the event's
            // throwable.
            val error = when {
                !networkChecker.isAvailable() -> Offline
                else -> Unknown(event.throwable)
            }
            if (isSelf) {
                handleDeepLinkError(publish, error, event.articleId)
            } else {
                publishDeepLinkError(publish, error)
            }
        }
        // Both branches end here, clearing pending state and hiding whichever loading indicator
        // matches isSelf.
        pendingArticleId = ""
        pendingUrl = ""
        if (isSelf) {
            publish(HideArticleLoading)
        } else {
            publish(HideLoading)
        }
    }

    override fun openArticleDeepLink(
        publish: (WrapperSideEffect) -> Unit,
        dispatch: (WrapperMessage) -> Unit,
        deepLinkUrl: String,
        articleId: String,
        scope: CoroutineScope,
        referrer: String,
    ) {
        // du- links skip the repository and the loading indicator and are passed on without an
        // article id.
        if (deepLinkUrl.isDuDeepLink()) {
            handleDeepLink(publish, deepLinkUrl, null, scope)
        } else {
            if (isSelf) {
                publish(ShowArticleLoading)
            } else {
                publish(ShowLoading)
            }
            // fetchArticle and query decoding run on ioContext. Every side effect is published
            // after switching back to mainContext.
            scope.launch(ioContext) {
                try {
                    val articleUi = articleRepository.fetchArticle(articleId, deepLinkUrl)
                    val utmParams = deepLinkUrl.decodeUrlQuery()
                    withContext(mainContext) {
                        // isSelf is read here, after the fetch returns, so a visibility change
                        // during the fetch changes how the result is routed.
                        onArticleLoadedFromDb(
                            publish,
                            dispatch,
                            articleId,
                            deepLinkUrl,
                            articleUi,
                            utmParams,
                            isSelf,
                            scope,
                            referrer
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    withContext(mainContext) {
                        // Any exception from the fetch or the decode is classed as Offline if the
                        // network is down at catch time, and as Unknown wrapping the exception
                        // otherwise.
                        val error = if (!networkChecker.isAvailable()) Offline else Unknown(e)
                        if (isSelf) {
                            handleDeepLinkError(publish, error, articleId)
                            publish(HideArticleLoading)
                        } else {
                            publishDeepLinkError(publish, error)
                            publish(HideLoading)
                        }
                    }
                }
            }
        }
    }

    private fun onArticleLoadedFromDb(
        publish: (WrapperSideEffect) -> Unit,
        dispatch: (WrapperMessage) -> Unit,
        articleId: String,
        articleUrl: String,
        articleUi: ArticleUi?,
        utmParams: String?,
        self: Boolean,
        scope: CoroutineScope,
        referrer: String
    ) {
        if (articleUi != null) {
            if (self) {
                Timber.d("onArticleLoadedFromDb: self")
                publish(HideArticleLoading)
                dispatch(SetCurrentArticle(articleUi, utmParams))
            } else {
                Timber.d("onArticleLoadedFromDb: not self")
                publish(HideLoading)
                publish(OpenInternalLink(articleUi, utmParams, referrer))
            }
        } else {
            // A null lookup stores the id and URL as pending and records the referrer in the
            // background. Loading stays visible until a matching remote result or error event
            // arrives.
            pendingArticleId = articleId
            pendingUrl = articleUrl
            scope.launch(ioContext) {
                articleRepository.recordReferrer(articleId, referrer)
            }
        }
    }

    private fun String.decodeUrlQuery(): String? = try {
        URL(this).query?.let(QueryDecoder::decode)
    } catch (_: MalformedURLException) {
        null
    }

    private fun String.isDuDeepLink(): Boolean {
        return try {
            Uri.parse(this).query?.startsWith("du-") ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Affects only results and errors handled after this call, including any fetch still in
     * flight.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        isSelf = isVisible
    }

}
