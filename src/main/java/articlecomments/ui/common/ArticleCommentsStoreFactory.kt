/*
 * Builds a SharedArticleCommentActionHandler from a comments repository, a store for UI events,
 * and a Compose snapshot list holding the thread's comment states.
 */
package articlecomments.ui.common

import app.comments.ArticleCommentState
import app.comments.repository.ArticleCommentsRepository
import androidx.compose.runtime.snapshots.SnapshotStateList as ItemList

interface ArticleCommentsStoreFactory {
    fun create(
        commentsRepository: ArticleCommentsRepository,
        uiEventHandle: ArticleCommentsStore,
        thread: ItemList<ArticleCommentState>
    ): SharedArticleCommentActionHandler
}
