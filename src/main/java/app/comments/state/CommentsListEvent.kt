package app.comments.state

import app.comments.CommentViewMode

/** What the comments history screen asks of its view model. */
sealed class CommentsListEvent {
    data class SelectSortTypeEvent(val type: CommentViewMode) : CommentsListEvent()
    data object RefreshEvent : CommentsListEvent()
    data object TrackScreenViewedEvent : CommentsListEvent()
}
