/*
 * Declares handlers for remote article results, deep links, visibility changes and article request
 * errors. Implementations report results through the passed publish and dispatch lambdas rather
 * than holding a store.
 */
package com.jaltevio.article.ui.wrapper

import app.feed.ArticleRequestResult
import analytics.AppEvent
import kotlinx.coroutines.CoroutineScope

interface ArticleWrapperEvents {
    /**
     * utmParams and referrer default to null, so callers without tracking data can omit them.
     */
    fun onArticleLoadedFromRemote(
        publish: (WrapperSideEffect) -> Unit,
        dispatch: (WrapperMessage) -> Unit,
        articleResult: ArticleRequestResult,
        utmParams: String? = null,
        referrer: String? = null
    )

    fun openArticleDeepLink(
        publish: (WrapperSideEffect) -> Unit,
        dispatch: (WrapperMessage) -> Unit,
        deepLinkUrl: String,
        articleId: String,
        scope: CoroutineScope,
        referrer: String
    )

    fun onVisibilityChanged(open: Boolean)

    /**
     * Unlike openArticleDeepLink, this takes no dispatch, so it can only publish side effects. The
     * article id may also be null.
     */
    fun handleDeepLink(
        publish: (WrapperSideEffect) -> Unit,
        deepLinkUrl: String,
        articleId: String?,
        scope: CoroutineScope
    )

    /**
     * Async work should use the given scope, so it ends with the caller.
     */
    fun onEvent(
        publish: (WrapperSideEffect) -> Unit,
        event: AppEvent.ArticleRequestErrorEvent,
        scope: CoroutineScope
    )

}
