/*
 * Builds sample comments for previews. createComment fills a CommentModel with fixed placeholder
 * counts and the current time, then wraps it with an author whose id is "user-" plus the username
 * and with an empty mutable state list. The comments list is built once, when the object is first
 * loaded, and previewComments returns that same list each time.
 */
package app.comments2

import androidx.compose.runtime.mutableStateListOf
import app.comments.ArticleCommentState
import app.comments.AvatarGradients
import app.comments.CommentAuthor
import app.comments.CommentModel
import app.comments3.CommentState
import kotlinx.datetime.Clock

object CommentFixtures {
    fun createComment(
        isCurrentUser: Boolean = false,
        username: String = "Jane Doe",
        text: String = "A comment on the article.",
        commentState: CommentState = CommentState.VISIBLE,
        likes: Int = 0,
    ): ArticleCommentState {
        // The id comes from the hash codes of username and text, so two calls with the same pair
        // get the same id, and it fills both id slots of the model.
        val uuid = "comment-${username.hashCode()}-${text.hashCode()}"
        val model = CommentModel(
            uuid, "", uuid, "user-$username", Clock.System.now(), "1 h", text,
            likes, 0, 0, 0, 0, commentState, emptySet(),
        )
        return ArticleCommentState(
            model,
            CommentAuthor("user-$username", username, AvatarGradients.gradients().first(), isCurrentUser),
            mutableStateListOf(),
        )
    }

    val comments: List<ArticleCommentState> = listOf(
        createComment(isCurrentUser = true, username = "John Doe", text = "Bla bla bla"),
        createComment(username = "Ion", text = "Lorem ipsum dolor sit amet", likes = 3),
    )

    fun previewComments(): List<ArticleCommentState> = comments
}
