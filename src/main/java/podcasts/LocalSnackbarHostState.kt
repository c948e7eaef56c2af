/*
 * Exposes a static composition local for a SnackbarHostState, defaulting to a new one when
 * unprovided.
 */
package podcasts

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf

private val localSnackbarHostState = staticCompositionLocalOf {
    createSnackbarHostState()
}

private fun createSnackbarHostState() = SnackbarHostState()

fun getLocalSnackbarHostState() = localSnackbarHostState
