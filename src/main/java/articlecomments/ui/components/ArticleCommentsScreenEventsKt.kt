package articlecomments.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import app.comments.state.CommentAction
import app.comments.state.CommentEvent
import app.resources2.Drawables

@Composable
internal fun ArticleCommentsScreenEvents(
    modifier: Modifier,
    events: List<CommentEvent>,
    action: (CommentAction) -> Unit,
) {
    if (events.isEmpty()) return

    when (val event = events.first()) {
        is CommentEvent.PostComment -> {
            PostCommentNotificationBox(
                modifier = modifier,
                state = event.state,
            )
        }

        is CommentEvent.FlagComment -> {
            if (!event.isConfirmationObtained) {
                val dispatchAccept = remember(action, event) { { action(CommentAction.ReportRequestAccepted(event.uiComment)) } }
                val dispatchReject = remember(event, action) { { action(CommentAction.ReportRequestDenied(event.uiComment)) } }

                ArticleCommentReportDialog(onAccept = dispatchAccept, onReject = dispatchReject)
            }
        }

        is CommentEvent.UserActionFailure -> {
            ActionStateFloatingNotification(
                modifier = modifier,
                message = event.type.message,
                icon = Drawables.ic_close_circle,
                iconTint = AppTheme.colors.error,
            )
        }
    }
}
