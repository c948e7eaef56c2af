package app.comments.state

import app.comments.ArticleCommentState
import app.comments3.CommentSortOrder

/** What the comments screen's top bar, post bar and scroll button hand to the shared view model. */
sealed class CommentsUiEvent {
    data object TrackCommentsOpenedEvent : CommentsUiEvent()

    data object OpenRulesEvent : CommentsUiEvent()

    data class SelectSortTypeUiEvent(val type: CommentSortOrder) : CommentsUiEvent()

    data class PostCommentEvent(val message: String, val replayTo: ArticleCommentState? = null) : CommentsUiEvent()

    data class ScrollToPositionEvent(val position: Int) : CommentsUiEvent()
}
