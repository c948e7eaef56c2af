/*
 * Wraps one PageAnalytics instance built from the injected factory for the saved-articles topic,
 * and maps screen events onto its calls. Several events share a call: view, refresh, scroll and
 * opened each call onStart; exit and navigation call onDestroy; article click and remove tap call
 * onSavedArticleClicked.
 */
package com.jaltevio.savedarticles.ui

import app.analytics3.ArticleAnalyticsData
import app.analytics3.PageAnalytics
import app.analytics3.TopicAnalyticsData

/**
 * The analytics tracker created for Saved articles screen.
 */
class SavedArticlesAnalyticsTracker(
    private val factory: PageAnalytics.TopicAnalyticsFactory,
) {

    /**
     * Built in the constructor, so the factory is called once per tracker.
     */
    private val tracker: PageAnalytics =
        factory.create(TopicAnalyticsData(type = TopicAnalyticsData.TopicAnalyticsType.SAVED_ARTICLES))

    fun trackScreenView() {
        tracker.onStart()
    }

    fun trackScreenExit() {
        tracker.onDestroy()
    }

    fun trackRefresh() {
        tracker.onStart()
    }

    fun trackArticleClick(articleAnalyticsData: ArticleAnalyticsData) {
        tracker.onSavedArticleClicked()
    }

    fun trackScroll() {
        tracker.onStart()
    }

    fun trackNavigation() {
        tracker.onDestroy()
    }

    fun trackArticleTapped(articleAnalyticsData: ArticleAnalyticsData) {
        tracker.onCommentsClicked(articleAnalyticsData)
    }

    fun trackRemoveTapped() {
        tracker.onSavedArticleClicked()
    }

    fun trackRemoveConfirmed() {
        tracker.onArticleRemoved()
    }

    fun trackUndoRemove() {
        // Undoing a removal is reported as the article being saved.
        tracker.onArticleSaved()
    }

    fun trackSavedArticlesOpened() {
        tracker.onStart()
    }
}
