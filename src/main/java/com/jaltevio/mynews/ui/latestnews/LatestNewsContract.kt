/*
 * Defines the MVIKotlin store contract for the latest-news screen: the actions the UI sends in,
 * the states it renders and the one-shot effects it gets back. Every state inherits teasers and
 * cachedAdverts from the sealed base class, but only Content fills them. The interface also adds
 * dispose2 on top of the plain Store.
 */
package com.jaltevio.mynews.ui.latestnews

import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import com.arkivanov.mvikotlin.core.store.Store

interface LatestNewsContract : Store<LatestNewsContract.LatestNewsAction, LatestNewsContract.LatestNewsState, LatestNewsContract.LatestNewsEffect> {

    sealed class LatestNewsAction {
        data object Init : LatestNewsAction()
        /**
         * analyticsEvent travels with the action, but the executor only reads the action type and
         * reloads with force set.
         */
        data class Refresh(val analyticsEvent: Int) : LatestNewsAction()
        data class OpenEdit(val analyticsEvent: Int) : LatestNewsAction()
        data object ShowContent : LatestNewsAction()
        data object Pause : LatestNewsAction()
        data object Resume : LatestNewsAction()
        data object RemoveAdsClicked : LatestNewsAction()
        data object Destroy : LatestNewsAction()
        data object RefreshAfterSubscription : LatestNewsAction()
        data class RequestMantisData(val articles: List<ArticleUi>) : LatestNewsAction()
        /**
         * In the executor, isSubscriptionRequired true posts OpenSubscription instead of
         * StartArticleDetail, so no article opens.
         */
        data class TeaserClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : LatestNewsAction()

        data class CommentsClicked(
            val teaserArticleClick: ArticleAction
        ) : LatestNewsAction()

        data class SavedArticleClicked(
            val teaserArticleClick: ArticleAction
        ) : LatestNewsAction()

        data class TagClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : LatestNewsAction()
    }

    /**
     * Both lists default to empty, and only Content supplies them. Any other state therefore
     * reports no teasers. For example, a teaser click handled during Loading builds
     * StartArticleDetail with an empty id list.
     */
    sealed class LatestNewsState(
        val teasers: List<HomeFeedItem> = emptyList(),
        val cachedAdverts: List<HomeFeedItem> = emptyList()
    ) {
        data object Init : LatestNewsState()
        data object Loading : LatestNewsState()
        data object Default : LatestNewsState()
        data object MigratedUser : LatestNewsState()
        data class Error(val error: Throwable) : LatestNewsState()
        data object NoContent : LatestNewsState()
        data class Content(
            val teaserList: List<HomeFeedItem>,
            val advertList: List<HomeFeedItem>
        ) : LatestNewsState(teaserList, advertList)

    }

    sealed class LatestNewsEffect {
        data class ShowUnVerifyDialog(val email: String) : LatestNewsEffect()
        data class ShowLoginDialog(val eventOrigin: SsoEventOrigin) : LatestNewsEffect()
        data object OpenEdit : LatestNewsEffect()
        /**
         * articlesIds comes from getArticleTitles over the current state's teasers.
         * teaserArticlePosition is the clicked item's position in that feed.
         */
        data class StartArticleDetail(
            val teaserArticlePosition: Int,
            val articlesIds: List<String>
        ) : LatestNewsEffect()

        /**
         * adapterPosition addresses the UI list directly, so it must match the rendered feed
         * order.
         */
        data class CommentCountUpdated(val adapterPosition: Int, val commentCount: Int) : LatestNewsEffect()
        data class NotifyArticleUpdated(val originalPosition: Int) : LatestNewsEffect()

        data class OpenSubscription(val trigger: SubscriptionTrigger) : LatestNewsEffect()
        data class OpenComments(val teaserArticleClick: ArticleAction) : LatestNewsEffect()
        data class ShowSavedArticleSnackbar(val showSavedArticle: Boolean) : LatestNewsEffect()
        data class OpenTag(val topicKey: String, val tagName: String, val position: Int) : LatestNewsEffect()
    }

    fun dispose2()
}
