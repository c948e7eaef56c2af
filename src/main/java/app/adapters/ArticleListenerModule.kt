package app.adapters

import app.article.listener.ArticleEngagementTracker
import app.article.listener.ArticleTracker
import app.article.listener.ArticleUiListener

/** Binds the article listeners: the trackers' factory and the engagement tracker as the teasers' listener. */
object ArticleListenerModule {
    fun createArticleTrackerFactory(factory: ArticleTracker.ArticleTrackerFactory): ArticleTracker.ArticleTrackerFactory = factory

    fun createArticleUiListener(tracker: ArticleEngagementTracker): ArticleUiListener = tracker
}
