/*
 * Builds a dialog from the report_dialog string resources: the title and the two button labels are
 * resolved here and passed with the caller's callbacks to AppDialog, whose body is
 * FlagArticleCommentDialogText.
 */
package articlecomments.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import comments.R
import app.colors.AppTheme
import app.designsystem.components.AppDialog

/**
 * Both callbacks default to no-ops, so callers may supply only the ones they need.
 */
@Composable
fun ArticleCommentReportDialog(
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    val title = stringResource(R.string.report_dialog_title)
    val positiveActionText = stringResource(R.string.report_dialog_positive_action)
    val negativeActionText = stringResource(R.string.report_dialog_negative_action)
    AppDialog(
        title = title,
        confirmButtonText = positiveActionText,
        dismissButtonText = negativeActionText,
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        content = { FlagArticleCommentDialogText() }
    )
}

/**
 * Two stacked body paragraphs, separated by the theme's item spacing.
 */
@Composable
internal fun FlagArticleCommentDialogText() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.itemSpacing)
    ) {
        Text(
            text = stringResource(R.string.report_dialog_message_info),
            style = AppTheme.typography.body,
        )
        // This paragraph differs from the one above only in its alert status colour.
        Text(
            text = stringResource(R.string.report_dialog_message_alert),
            color = AppTheme.colors.status.alert,
            style = AppTheme.typography.body
        )
    }
}
