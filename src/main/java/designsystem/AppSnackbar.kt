/*
 * Material 3 snackbar coloured with the theme's snackbar layer fill and foreground; data, modifier
 * and actionOnNewLine go to Snackbar positionally in that order.
 */
package designsystem

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme

@Composable
fun AppSnackbar(
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    snackbarData: SnackbarData,
) {
    Snackbar(
        snackbarData,
        modifier,
        actionOnNewLine,
        containerColor = AppTheme.colors.snackbarLayer.fill,
        contentColor = AppTheme.colors.snackbarLayer.foreground,
    )
}
