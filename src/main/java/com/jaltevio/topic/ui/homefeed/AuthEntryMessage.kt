/*
 * Defines the contract for an MVIKotlin store behind the home feed: the events it accepts, the
 * state it publishes and the one-off effects it emits. Views send HomeFeedEvent values in, render
 * HomeFeedState, and react to HomeFeedEffect values for navigation, dialogs, snackbars and list
 * updates. The interface adds one method of its own beyond what Store provides.
 */
package com.jaltevio.topic.ui.homefeed

import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import app.feed.HomeFeedItem
import app.feed.NotificationChannel
import app.feed.view.ArticleAction
import app.feed.view.HomeFeedItem as HomeFeedViewItem
import com.arkivanov.mvikotlin.core.store.Store

/**
 * Store's type parameters are ordered intent, state, label, so HomeFeedEvent is the input,
 * HomeFeedState the observable state and HomeFeedEffect the label stream.
 */
interface HomeFeedContract : Store<HomeFeedContract.HomeFeedEvent, HomeFeedContract.HomeFeedState,
    HomeFeedContract.HomeFeedEffect> {
    /**
     * Most events carry no data; the click events pass the ArticleAction they came from, and two
     * of them also say whether a subscription is required.
     */
    sealed class HomeFeedEvent {
        data object Resume : HomeFeedEvent()
        data object Pause : HomeFeedEvent()
        data object Refresh : HomeFeedEvent()
        data object RefreshAfterMyNotifications : HomeFeedEvent()
        /**
         * The trigger may be null here, while OpenSubscription requires a non-null one, so the two
         * cannot be passed through directly.
         */
        data class RefreshAfterSubscription(val active: Boolean, val trigger: SubscriptionTrigger?) : HomeFeedEvent()
        data object Destroy : HomeFeedEvent()
        data class TagClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : HomeFeedEvent()

        data class TeaserClicked(
            val teaserArticleClick: ArticleAction,
            val isSubscriptionRequired: Boolean
        ) : HomeFeedEvent()

        data class ContinueToTopicClicked(
            val topicKey: String,
            val topicName: String,
            val position: Int
        ) : HomeFeedEvent()

        data object LoadTopicsIntent : HomeFeedEvent()
        data object AnnouncementDismissed : HomeFeedEvent()
        data object TrackNotificationsBellTapped : HomeFeedEvent()
        data object RemoveAdsClicked : HomeFeedEvent()
        data class FetchTopicsError(val error: Throwable) : HomeFeedEvent()
        data class InFeedPlacementDismissed(val type: NotificationChannel) : HomeFeedEvent()
        data class SavedArticleClicked(val teaserArticleClick: ArticleAction) : HomeFeedEvent()

        data class CommentsClicked(val teaserArticleClick: ArticleAction) : HomeFeedEvent()

        data class OpenAuthFlow(val ssoEventOrigin: SsoEventOrigin) : HomeFeedEvent()

        data class TrackHeaderDisplayed(val topicKey: String): HomeFeedEvent()
    }

    /**
     * Effects are emitted as labels rather than kept in HomeFeedState.
     */
    sealed class HomeFeedEffect {
        data class OpenComments(val teaserArticleClick: ArticleAction) : HomeFeedEffect()

        data class StartSingleTopic(
            val topicKey: String,
            val topicName: String,
            val position: Int
        ) : HomeFeedEffect()

        data class OpenTag(
            val topicKey: String,
            val tagName: String,
            val position: Int
        ) : HomeFeedEffect()

        data class OpenArticleDetail(
            val position: Int,
            val articlesIds: List<String>
        ) : HomeFeedEffect()

        data class OpenSubscription(val trigger: SubscriptionTrigger) : HomeFeedEffect()

        data class NotifyArticleUpdated(val originalPosition: Int) : HomeFeedEffect()
        data class ShowSavedArticleSnackbar(val showSavedArticle: Boolean) : HomeFeedEffect()
        data class ShowUnVerifyDialog(val email: String) : HomeFeedEffect()

        data class ShowLoginDialog(val eventOrigin: SsoEventOrigin) : HomeFeedEffect()
    }

    /**
     * Declared beside Store's own API rather than sent as an event, so callers invoke it directly;
     * nothing here fixes when it must be called.
     */
    fun listenToUpdateEvents()

    /**
     * isSubscriptionActive has no default, so every construction must supply it; the other fields
     * default to loading with no items and no error.
     */
    data class HomeFeedState(
        val isSubscriptionActive: Boolean,
        val homeFeedItems: List<HomeFeedItem>? = null,
        val teaserItems: List<HomeFeedViewItem>? = null,
        val cachedAdverts: List<HomeFeedViewItem>? = null,
        val isLoading: Boolean = true,
        val error: Throwable? = null,
    ) {
        // Prints the same fields as the generated data-class string, but under the name State
        // instead of HomeFeedState.
        override fun toString(): String =
            "State(isSubscriptionActive=$isSubscriptionActive, homeFeedItems=$homeFeedItems, " +
                "teaserItems=$teaserItems, cachedAdverts=$cachedAdverts, isLoading=$isLoading, error=$error)"
    }
}
