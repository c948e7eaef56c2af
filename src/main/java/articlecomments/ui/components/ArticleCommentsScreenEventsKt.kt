/*
 * Shows UI for only the first pending comment event in the list. A post event becomes a
 * notification box, and a flag event that still needs confirmation becomes a report dialog whose
 * buttons send accepted or denied actions back through action. A failure event becomes a floating
 * error notification. Other events, and an empty list, show nothing.
 */
package articlecomments.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import app.comments.state.CommentAction
import androidx.compose.ui.res.stringResource
import resources.R

@Composable
internal fun ArticleCommentsScreenEvents(
    modifier: Modifier,
    events: List<CommentAction>,
    action: (CommentAction) -> Unit,
) {
    if (events.isEmpty()) return

    // Later events wait until the caller drops the first one from the list.
    when (val event = events.first()) {
        is CommentAction.PostComment -> {
            PostCommentNotificationBox(
                modifier = modifier,
                state = event.state,
            )
        }

        is CommentAction.FlagComment -> {
            // Once confirmation is obtained, the flag event renders nothing here.
            if (!event.isConfirmationObtained) {
                // Keyed on action and event, so the dialog keeps the same callback objects across
                // recompositions until either changes.
                val dispatchAccept = remember(action, event) { { action(CommentAction.ReportRequestAccepted(event.uiComment)) } }
                val dispatchReject = remember(event, action) { { action(CommentAction.ReportRequestDenied(event.uiComment)) } }

                ArticleCommentReportDialog(onConfirm = dispatchAccept, onDismiss = dispatchReject)
            }
        }

        is CommentAction.UserActionFailure -> {
            // The message text comes from the failure type's string resource, shown with a
            // close-circle icon tinted in the theme's error colour.
            ActionStateFloatingNotification(
                modifier = modifier,
                message = stringResource(event.type.messageResId),
                icon = R.drawable.ic_close_circle,
                iconTint = AppTheme.colors.error,
            )
        }

        else -> Unit
    }
}
