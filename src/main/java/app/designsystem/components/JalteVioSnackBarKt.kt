/*
 * Shows a Material 3 snackbar styled from AppTheme, with the message as body text and, when the
 * data carries an action label, a themed text button in the action slot. Clicking that button
 * reports the action to the snackbar data, then calls onDismiss.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme

@Composable
fun jalteVioSnackBar(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = { /* Do nothing */ },
    snackbarData: SnackbarData,
) {
    // The theme padding is appended to the caller's modifier, so the caller's own modifiers apply
    // first.
    Snackbar(
        modifier = modifier.padding(AppTheme.dimensions.snackbarPadding),
        action = {
            snackbarData.visuals.actionLabel?.let { actionLabel ->
                TextButton(
                    onClick = {
                        snackbarData.performAction()
                        onDismiss()
                    },
                    colors = ButtonDefaults.textButtonColors().copy(
                        contentColor = AppTheme.colors.snackbar.action,
                    ),
                ) {
                    SnackBarActionTextLambda(actionLabel)(this)
                }
            }
        },
        shape = RoundedCornerShape(AppTheme.dimensions.snackbarShape),
        containerColor = AppTheme.colors.snackbar.container,
        contentColor = AppTheme.colors.snackbar.content,
    ) {
        Text(snackbarData.visuals.message, style = AppTheme.typography.body)
    }
}
