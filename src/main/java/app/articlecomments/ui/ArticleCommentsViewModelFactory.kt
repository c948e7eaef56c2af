/*
 * Builds an ArticleCommentsViewModel for a given comments repository and store; the implementation
 * supplies its other dependencies.
 */
package app.articlecomments.ui

import articlecomments.ui.common.ArticleCommentsStore
import app.comments.repository.ArticleCommentsRepository

interface ArticleCommentsViewModelFactory {
  fun create(
    commentsRepository: ArticleCommentsRepository,
    uiEventHandle: ArticleCommentsStore,
  ): ArticleCommentsViewModel
}
