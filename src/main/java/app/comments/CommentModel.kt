/*
 * One comment as the app holds it: ids linking it to its parent and thread, author, date, text,
 * counts, state and allowed actions.
 */
package app.comments

import app.comments3.CommentState
import app.comments3.CommentUserAction
import kotlinx.datetime.Instant

data class CommentModel(
    val uuid: String,
    val parentUuid: String,
    val threadUuid: String,
    val authorUuid: String,
    val createdDate: Instant,
    val formattedDate: String,
    val message: String,
    val totalLikes: Int,
    val totalDislikes: Int,
    val totalReplies: Int,
    val totalDirectReplies: Int,
    val totalFlags: Int,
    val state: CommentState,
    val actions: Set<CommentUserAction>,
)
