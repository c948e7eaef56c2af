package app.comments.state

import app.comments.ArticleCommentState

/** One-off effects of the comments screens: post a comment (or a reply), scroll the list, show a connection error. */
sealed class CommentsEffect {
    data class PostCommentEffect(val message: String, val replayTo: ArticleCommentState? = null) : CommentsEffect()

    data class ScrollToEffect(val position: Int) : CommentsEffect()

    data object ShowConnectionErrorEffect : CommentsEffect()
}
