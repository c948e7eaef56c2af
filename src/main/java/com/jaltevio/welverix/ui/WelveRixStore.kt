/*
 * Defines the contract of an MVIKotlin store for an article list: the intents callers pass to
 * accept(), the states observers render, and the one-off labels they react to. Articles arrive as
 * ArticleItem lists, while most user actions carry an ArticleUi, a Tag or an Int position.
 */
package com.jaltevio.welverix.ui

import app.article2.ArticleItem
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Tag
import result.Result
import com.arkivanov.mvikotlin.core.store.Store

interface WelveRixStore : Store<
        WelveRixStore.WelveRixIntent,
        WelveRixStore.WelveRixState,
        WelveRixStore.WelveRixLabel
        > {

    // RefreshData and ExecuteActionPendingState carry no payload; every other intent brings the
    // article, tag, id, position or load result its handling needs.
    sealed class WelveRixIntent {
        data object RefreshData : WelveRixIntent()
        data class SavedArticleClicked(val articleUi: ArticleUi, val position: Int) : WelveRixIntent()
        data class TagClicked(val articleUi: ArticleUi) : WelveRixIntent()
        data class ArticleClicked(val position: Int) : WelveRixIntent()
        data class CommentClicked(val position: Int) : WelveRixIntent()
        /**
         * One intent carries either outcome of a load, a list of ArticleItem on success or a
         * Throwable on failure.
         */
        data class LoadWelveRix(val result: Result<List<ArticleItem>, Throwable>) : WelveRixIntent()
        data class Open(val topicKey: String, val tag: Tag) : WelveRixIntent()
        data class ShowArticleSavedSnackBar(val isArticleSaved: Boolean) : WelveRixIntent()
        data class SaveArticle(val articleId: String, val articleUi: ArticleUi) : WelveRixIntent()
        data class UnSaveArticle(val articleId: String, val articleUi: ArticleUi) : WelveRixIntent()
        data object ExecuteActionPendingState : WelveRixIntent()
    }

    sealed class WelveRixState {
        data object Loading : WelveRixState()
        data object Empty : WelveRixState()
        /**
         * Content and Error are plain classes, not data classes, so two instances with equal
         * contents still compare unequal with equals.
         */
        class Content(val articles: List<ArticleItem>) : WelveRixState()
        /**
         * The throwable is private, so observers can tell a failure only by its type and cannot
         * read the cause.
         */
        class Error(private val t: Throwable) : WelveRixState()
    }

    // Labels are one-off events delivered through labels() and are not kept in the state.
    sealed class WelveRixLabel {
        data class ShowArticleSavedSnackBar(val isArticleSaved: Boolean) : WelveRixLabel()
        data object OpenLoginDialog : WelveRixLabel()
        data class OpenArticle (val position: Int) : WelveRixLabel()
        data class OpenCommentedArticle(val position: Int): WelveRixLabel()
        data class NotifyItemUpdated(val position: Int) : WelveRixLabel()
        data class OpenTag(val topicKey: String, val tagName: String) : WelveRixLabel()
        data class OpenTopic protected constructor(
            val topicKey: String,
            val activityTitle: String
        ) : WelveRixLabel()
    }

}
