package articlecomments.ui.common

import app.comments.ArticleCommentState
import app.comments.repository.ArticleCommentsRepository
import app.state.ItemList

interface ArticleCommentsStoreFactory {
    fun create(
        commentsRepository: ArticleCommentsRepository,
        uiEventHandle: ArticleCommentsStore,
        thread: ItemList<ArticleCommentState>
    ): SharedArticleCommentActionHandler
}
