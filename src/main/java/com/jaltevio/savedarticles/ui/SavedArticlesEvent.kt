/*
 * Events a saved-articles screen sends to its handler. The click and removal events carry an
 * adapter position, RequestMantisData carries the articles concerned, and the objects carry no
 * data. As a sealed class it lets a when cover every case without an else.
 */
package com.jaltevio.savedarticles.ui

import com.jaltevio.domain.model.ArticleUi

sealed class SavedArticlesEvent {
    data class ArticleClicked(val position: Int) : SavedArticlesEvent()
    data class CommentClicked(val position: Int) : SavedArticlesEvent()
    data class TagClicked(val position: Int) : SavedArticlesEvent()
    data class RemoveSavedArticle(val position: Int) : SavedArticlesEvent()
    data class RequestMantisData(val articles: List<ArticleUi>) : SavedArticlesEvent()
    data object UpdatedFromArticleDetail : SavedArticlesEvent()
    data object LoginStatusUpdated : SavedArticlesEvent()
    data object UndoRemoveSavedArticle : SavedArticlesEvent()
    data object TrackSavedArticlesOpened : SavedArticlesEvent()
}
