/*
 * Defines the closed set of events a home feed screen can emit. Singleton objects carry no data.
 * Data classes wrap a topic key, a notification channel, an auth origin or an article action.
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.jaltevio.topic.ui.homefeed

import app.feed.NotificationChannel
import app.feed.view.ArticleAction
import com.jaltevio.domain.model.auth.SsoEventOrigin

sealed class FeedEvent {
    data object Pause : FeedEvent()
    data object Resume : FeedEvent()
    data object Refresh : FeedEvent()
    data object TrackNotificationsBellTapped : FeedEvent()
    data class TrackHeaderDisplayed(val topicKey: String) : FeedEvent()
    data class InFeedPlacementDismissed(val type: NotificationChannel) : FeedEvent()
    data object AnnouncementDismissed : FeedEvent()
    data object RemoveAdsClicked : FeedEvent()
    data class OpenAuthFlow(val ssoEventOrigin: SsoEventOrigin): FeedEvent()
    data class TagClicked(val teaserArticleClick: ArticleAction) : FeedEvent()
    data class CommentsClicked(val teaserArticleClick: ArticleAction) : FeedEvent()

    data class SavedArticleClicked(val teaserArticleClick: ArticleAction) : FeedEvent()

    data class TeaserClicked(val teaserArticleClick: ArticleAction) : FeedEvent()

    /**
     * Holds the topic key, the display name and an integer position together; nothing here checks
     * the position's range.
     */
    data class ContinueToTopicClicked(val topicKey: String, val topicName: String, val position: Int) : FeedEvent()
}
