/*
 * Screen states for saved articles; ErrorState keeps the thrown failure.
 */
package com.jaltevio.savedarticles.ui

import app.feed.view.HomeFeedItem

sealed class SavedArticlesState() {

  data object EmptyState: SavedArticlesState()

  data object LoadingState: SavedArticlesState()

  data object UnauthenticatedState: SavedArticlesState()

  /**
   * Plain class, so equality is by identity and two ready states with equal lists still differ;
   * isInArticleDetail defaults to false.
   */
  class SavedArticlesReadyState(val savedArticles: List<HomeFeedItem>,
    val isInArticleDetail: Boolean = false): SavedArticlesState()

  class ErrorState(val t: Throwable): SavedArticlesState()
}
