package articlecomments.compose

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import designsystem.AppSnackbar

/**
 * Composables for the screen
 */
object CommentsScreenComposables {
    /**
     * Lambda function that defines a custom snackbar.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        AppSnackbar(snackbarData = snackbarData)
    }
}
