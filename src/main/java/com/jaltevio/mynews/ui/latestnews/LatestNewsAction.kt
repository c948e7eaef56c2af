/*
 * Lists the events the latest-news view emits; LatestNewsViewModel maps each subclass to the store
 * intent of the same name. That mapping is an exhaustive when expression, so adding a subclass
 * here requires a matching branch there.
 */
package com.jaltevio.mynews.ui.latestnews

import app.feed.view.ArticleAction

sealed class LatestNewsAction {
    data class TeaserClicked(
        val teaserArticleClick: ArticleAction
    ) : LatestNewsAction()

    data class SavedArticleClicked(
        val teaserArticleClick: ArticleAction
    ) : LatestNewsAction()

    data class CommentsClicked(
        val teaserArticleClick: ArticleAction
    ) : LatestNewsAction()

    data class TagClicked(
        val teaserArticleClick: ArticleAction
    ) : LatestNewsAction()

    /**
     * analyticsEvent is passed unchanged to the store's Refresh intent, as OpenEdit's is.
     */
    data class Refresh(val analyticsEvent: Int) : LatestNewsAction()
    data object ShowContent : LatestNewsAction()
    data class OpenEdit(val analyticsEvent: Int) : LatestNewsAction()
    data object RemoveAdsClicked : LatestNewsAction()
    data object Init : LatestNewsAction()
    data object Pause : LatestNewsAction()
    data object Resume : LatestNewsAction()
    data object Destroy : LatestNewsAction()
}
