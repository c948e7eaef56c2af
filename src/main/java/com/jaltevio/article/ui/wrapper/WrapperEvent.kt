/*
 * Closed set of wrapper input events; because it is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.jaltevio.article.ui.wrapper

import com.jaltevio.domain.model.ArticleUi

sealed class WrapperEvent {
    data object ArticleSwiped : WrapperEvent()
    data class ArticleSelected(val articleUi: ArticleUi, val isDarkTheme: Boolean) : WrapperEvent()
    data class SetCurrentPagerPosition(val currentPagerPosition: Int) : WrapperEvent()
    data object RetryRequest : WrapperEvent()
}
