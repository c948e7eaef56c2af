package articlecomments.compose

import material3.SnackbarHostState
import runtime.CompositionLocalKt
import runtime.ProvidableCompositionLocal

/**
 * Provides access to the snackbar host state of the Scaffold.
 */
val scaffoldStateLocal: ProvidableCompositionLocal<SnackbarHostState> = CompositionLocalKt.f {
    createScaffoldState()
}

/**
 * Creates a new instance of the snackbar host state.
 */
private fun createScaffoldState(): SnackbarHostState {
    return SnackbarHostState()
}
