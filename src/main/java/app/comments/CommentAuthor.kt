/*
 * A comment's author for display; empty() gives blanks with the first gradient.
 */
package app.comments

import androidx.compose.ui.graphics.Brush

data class CommentAuthor(
    val authorUuid: String,
    val nickName: String,
    val avatarGradient: Brush,
    val isCurrentUser: Boolean,
) {
    companion object {
        fun empty() = CommentAuthor("", "", AvatarGradients.gradients().first(), false)
    }
}
