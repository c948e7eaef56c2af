/*
 * A comment as a screen shows it: its model, author, child states and display flags. level counts
 * nesting from 0.
 */
package app.comments

import androidx.compose.runtime.snapshots.SnapshotStateList

data class ArticleCommentState(
    val model: CommentModel,
    val author: CommentAuthor,
    val replies: SnapshotStateList<ArticleCommentState>,
    val metadata: Map<String, String> = emptyMap(),
    val level: Int = 0,
    val showDeleteButton: Boolean = false,
    val showLevel1Link: Boolean = false,
    val isExpanded: Boolean = false,
) {
    /**
     * Read from the model, so it can't differ from it.
     */
    val uuid: String get() = model.uuid
}
