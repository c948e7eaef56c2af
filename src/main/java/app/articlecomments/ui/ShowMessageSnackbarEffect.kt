/*
 * Suspend action that shows the given message in a snackbar, suspending until the snackbar is
 * dismissed or its action is performed.
 */
package app.articlecomments.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class ShowMessageSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message = message)
    }
}
