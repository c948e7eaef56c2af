/*
 * Defines the sealed set of actions a topic page hands to its handler. They range from refresh and
 * lifecycle pause/resume to teaser, tag, comment and saved-article clicks, each click wrapping an
 * ArticleAction.
 */
package com.jaltevio.topic.ui.page

import com.jaltevio.domain.model.ArticleUi
import app.feed.view.ArticleAction

sealed class TopicAction {

    data class TopicRefresh(val topicKey:String,val isSubscriptionActive:Boolean) : TopicAction()
    data class TeaserClicked(val teaserArticleClick: ArticleAction) : TopicAction()
    data class SavedArticleClicked(val teaserArticleClick: ArticleAction) : TopicAction()
    data class TagClicked(val teaserArticleClick: ArticleAction) : TopicAction()
    data class CommentsClicked(val teaserArticleClick: ArticleAction) : TopicAction()
    /**
     * The percentage is a plain Int with no range enforced here.
     */
    data class PercentageViewed(val percentage: Int) : TopicAction()
    data object Pause : TopicAction()
    data object Resume : TopicAction()
    data object RemoveAdsClicked : TopicAction()
    data class Refresh(val force: Boolean) : TopicAction()
    /**
     * Carries the articles to request data for; an empty list is not rejected here.
     */
    data class RequestMantisData(val articles: List<ArticleUi>) : TopicAction()
}
