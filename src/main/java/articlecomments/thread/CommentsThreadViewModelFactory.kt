package articlecomments.thread

import app.comments.actions.UiEventHandle
import app.comments.repository.ArticleCommentsRepository

interface CommentsThreadViewModelFactory {
    fun create(
        commentsRepository: ArticleCommentsRepository,
        uiEventHandle: UiEventHandle,
    ): CommentsThreadViewModel
}
