package com.jaltevio.savedarticles.ui

import app.feed.view.HomeFeedItem

sealed class SavedArticlesState() {

  data object Empty: SavedArticlesState()

  data object Loading: SavedArticlesState()

  data object Unauthenticated: SavedArticlesState()

  class SavedArticlesReadyState(val savedArticles: List<HomeFeedItem>,
    val isInArticleDetail: Boolean = false): SavedArticlesState()

  class ErrorState(val t: Throwable): SavedArticlesState()
}
