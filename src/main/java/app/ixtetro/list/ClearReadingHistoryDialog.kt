/*
 * Shows a themed confirmation dialog for clearing the reading history. Its button labels, title
 * and message are the shared lambdas from ClearReadingHistoryDialogSingletons, and its shape and
 * colours come from AppTheme.
 */
package app.ixtetro.list

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.colors.AppTheme

/**
 * Both callbacks default to no-ops, so the preview can draw the dialog with no arguments.
 */
@Composable
internal fun ClearReadingHistoryDialog(
    onDismiss: () -> Unit = {},
    onClear: () -> Unit = {},
) {
    // Tapping outside and the dismiss button both call onDismiss, and only the confirm button
    // calls onClear. The dialog stays on screen as long as it is composed, so the caller must
    // remove it after either callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onClear, content = ClearReadingHistoryDialogSingletons.clearButtonText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ClearReadingHistoryDialogSingletons.noThanksButtonText)
        },
        title = ClearReadingHistoryDialogSingletons.clearDialogTitle,
        text = ClearReadingHistoryDialogSingletons.clearDialogMessage,
        shape = RoundedCornerShape(AppTheme.dimens.roundCornersShapeDefault),
        containerColor = AppTheme.colors.surfaceLayer.fill,
        titleContentColor = AppTheme.colors.surfaceLayer.foreground,
        textContentColor = AppTheme.colors.surfaceLayer.mutedForeground,
    )
}
