package app.comments.state

import app.comments3.CommentSortOrder as ConversationSortOrder
import com.jaltevio.domain.model.ArticleStyle
import app.comments.ArticleCommentState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Holds the state of one comment thread view; the thread list must always be supplied, and
 * sortOrder is the imported CommentSortOrder under a local alias.
 */
data class ConversationThreadState(
    val articleStyle: ArticleStyle = ArticleStyle.None,
    val isActive: Boolean = true,
    val isLoading: Boolean = true,
    val threadId: String = "",
    val thread: SnapshotStateList<ArticleCommentState>,
    val sortOrder: ConversationSortOrder = ConversationSortOrder.Newest,
)
