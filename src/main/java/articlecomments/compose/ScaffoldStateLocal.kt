package articlecomments.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * Provides access to the snackbar host state of the Scaffold.
 */
val scaffoldStateLocal: ProvidableCompositionLocal<SnackbarHostState> = compositionLocalOf {
    createScaffoldState()
}

/**
 * Creates a new instance of the snackbar host state.
 */
private fun createScaffoldState(): SnackbarHostState {
    return SnackbarHostState()
}
