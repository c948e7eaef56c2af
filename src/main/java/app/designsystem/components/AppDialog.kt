/*
 * Wraps the Material3 AlertDialog in app styling: colors, typography and corner shape come from
 * AppTheme, so callers pass only strings and callbacks. The dismiss button and a dismiss request
 * such as an outside tap both call onDismiss.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable
import app.colors.AppTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

/**
 * The body slot shows either the text or the custom content, never both, so content appears only
 * when text is null. Both callbacks default to no-ops, so the dialog never removes itself.
 */
@Composable
fun AppDialog(
    title: String,
    text: String? = null,
    content: @Composable () -> Unit = {},
    confirmButtonText: String,
    dismissButtonText: String,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Confirm and dismiss labels share the same color and style.
                Text(
                    text = confirmButtonText,
                    color = AppTheme.palette.surface.primary,
                    style = AppTheme.typography.buttonLabel
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    text = dismissButtonText,
                    color = AppTheme.palette.surface.primary,
                    style = AppTheme.typography.buttonLabel
                )
            }
        },
        title = {
            Text(
                text = title,
                style = AppTheme.typography.titleStyle
            )
        },
        text = {
            // Without a text the custom content is shown instead
            if (text == null) content()
            else Text(
                text = text,
                style = AppTheme.typography.bodyStyle
            )
        },
        shape = RoundedCornerShape(AppTheme.shapes.dialog),
        containerColor = AppTheme.palette.surface.container,
        titleContentColor = AppTheme.palette.surface.onSurface,
        textContentColor = AppTheme.palette.surface.onSurfaceVariant,
    )
}
