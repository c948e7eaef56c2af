package com.jaltevio.welverix.ui

/**
 * Sealed hierarchy of screen UI states; LoadData is its only case, so a when expression over it
 * needs a single branch.
 */
public sealed class WelveRixUiState {
    public data object LoadData : WelveRixUiState()
}
