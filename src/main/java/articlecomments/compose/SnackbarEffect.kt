/*
 * Packages a message as a suspend function value that, when invoked, shows it as a short snackbar.
 */
package articlecomments.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/*
 * Shows the message as a short snackbar.
 */
internal class SnackbarEffect(
    private val snackbarState: SnackbarHostState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the snackbar is dismissed, so invoke returns only then.
        snackbarState.showSnackbar(message, duration = SnackbarDuration.Short)
    }
}
