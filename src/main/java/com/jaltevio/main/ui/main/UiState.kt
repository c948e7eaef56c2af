/*
 * Holds the main screen's render state, meaning which optional tabs are enabled plus mini player,
 * network and async-completion flags and an optional auth error.
 */
package com.jaltevio.main.ui.main

data class UiState(
    val navConfigOptions: NavConfig,
    val isMiniPlayerDisplayed: Boolean = false,
    val isNetworkAvailable: Boolean = false,
    val allAsyncJobsCompleted: Boolean = false,
    val authErrorNotification: String? = null
) {
    data class NavConfig(
        val isPremiumTabEnabled: Boolean,
        val isPodcastTabEnabled: Boolean,
        val isPuzzleTabEnabled: Boolean
    )
}
