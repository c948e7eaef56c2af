/*
 * Closed set of user actions a view emits; because it is sealed, the view model's when can map
 * every case without an else branch.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.domain.model.ArticleUi

sealed class ViewEvent {
    data class ArticleClicked(val position: Int) : ViewEvent()
    data class CommentClicked(val position: Int) : ViewEvent()
    data object RefreshData : ViewEvent()
    data class TagClicked(val articleUi: ArticleUi) : ViewEvent()
    data class SavedArticleClicked(val articleUi: ArticleUi, val position: Int) : ViewEvent()
}
