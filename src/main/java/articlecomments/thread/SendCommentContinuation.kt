/*
 * Suspending function object that, when invoked inside a coroutine, shows its stored text in the
 * given snackbar host.
 */
package articlecomments.thread

import kotlinx.coroutines.CoroutineScope

import androidx.compose.material3.SnackbarHostState

internal class SendCommentContinuation(
    private val composer: SnackbarHostState,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        composer.showSnackbar(text)
    }
}
