/*
 * States the executor dispatches: Loading, Loaded with items, Empty for no items, and Failed
 * carrying the error.
 */
package com.jaltevio.welverix.ui

import app.article2.ArticleItem

sealed class WelveRixState {

  data object Loading : WelveRixState()
  class Loaded(val articles: List<ArticleItem>) : WelveRixState()
  data object Empty : WelveRixState()
  class Failed(val t: Throwable) : WelveRixState()
}
