/*
 * Defines the contract of an MVIKotlin store for one topic page. The screen sends ViewEvent values
 * in, reads State for what to render, and receives Effect values as the store's labels: one-off
 * commands such as navigation, dialogs, snackbars or list-row refreshes. State needs only the
 * topic key and two subscription flags to be built, and everything loaded later is optional.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem
import com.arkivanov.mvikotlin.core.store.Store

/**
 * listenToTopicUpdateEvents is declared beside the inherited Store members, so callers reach it
 * only through this interface type; it takes no arguments and returns nothing.
 */
internal interface TopicPageContract : Store<TopicPageContract.ViewEvent, TopicPageContract.State, TopicPageContract.Effect> {
    sealed class ViewEvent {
        data class Refresh(val force: Boolean) : ViewEvent()
        data class TopicUpdated(val isLoading: Boolean, val error: Throwable? = null) : ViewEvent()
        data class PercentageViewed(val percentage: Int) : ViewEvent()
        /**
         * Shares its name and list payload with Effect.RequestMantisData; the two are distinct
         * nested types, so code with both in scope must qualify them.
         */
        data class RequestMantisData(val articles: List<ArticleUi>) : ViewEvent()
        data object Destroy : ViewEvent()
        data object RemoveAdsClicked : ViewEvent()
        data class TeaserClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : ViewEvent()

        /**
         * Has the same fields as TeaserClicked, so only the event class tells the store which
         * click happened.
         */
        data class TagClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : ViewEvent()

        data class RefreshAfterSubscription(val active: Boolean) : ViewEvent()

        data class SavedArticleClicked(
            val teaserArticleClick: ArticleAction
        ) : ViewEvent()

        data object Resume : ViewEvent()
        data object Pause : ViewEvent()

        data class CommentsClicked(
            val teaserArticleClick: ArticleAction
        ) : ViewEvent()
    }

    sealed class Effect {
        data class StartSingleArticleDetail(val position: Int, val articleUi: ArticleUi) : Effect()
        /**
         * Unlike StartSingleArticleDetail, which carries a whole ArticleUi, this carries only
         * article ids plus a position.
         */
        data class StartArticleDetail(val position: Int, val articlesIds: List<String>) : Effect()
        data class StartPuzzleArticle(val puzzleUrl: String?, val puzzleName: String?) : Effect()
        data class ShowUnVerifyDialog(val email: String) : Effect()
        data class ShowLoginDialog(val eventOrigin: SsoEventOrigin) : Effect()
        data object NotifyUserLoggedIn : Effect()
        data class OpenSubscription(val trigger: SubscriptionTrigger) : Effect()
        data class RequestMantisData(val articles: List<ArticleUi>) : Effect()
        data class ShowSavedArticleSnackbar(val showSavedArticle: Boolean) : Effect()
        data class NotifyArticleUpdated(val originalPosition: Int) : Effect()
        data class CommentCountUpdated(val adapterPosition: Int, val commentCount: Int) : Effect()
        data class OpenComments(
            val teaserArticleClick: ArticleAction
        ) : Effect()

        data class OpenTag(val topicKey: String, val tagName: String, val position: Int) : Effect()
        data class ShowSpinner(val isLoading: Boolean) : Effect()
    }

    /**
     * teaserItems, currentTopic, error and cachedAdverts default to null, while isLoading defaults
     * to true. A State built from the three required values therefore starts with isLoading set
     * and no content.
     */
    data class State(
        val topicKey: String,
        val isSubscriptionRequired: Boolean,
        val isSubscriptionActive: Boolean,
        val teaserItems: List<HomeFeedItem>? = null,
        val currentTopic: Topic? = null,
        val error: Throwable? = null,
        val cachedAdverts: List<HomeFeedItem>? = null,
        val isLoading: Boolean = true
    )
    fun listenToTopicUpdateEvents()
}
