/*
 * Lets the thread route build its view model with a repository and event handle supplied at
 * runtime.
 */
package articlecomments.thread

import articlecomments.ui.common.ArticleCommentsStore as UiEventHandle
import app.comments.repository.ArticleCommentsRepository

interface CommentsThreadViewModelFactory {
    fun create(
        commentsRepository: ArticleCommentsRepository,
        uiEventHandle: UiEventHandle,
    ): CommentsThreadViewModel
}
