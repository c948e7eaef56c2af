/*
 * Callable lazy list item that renders the config settings section from the UI state captured at
 * construction.
 */
package com.evlarex.myaccount.notificationsoptions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FooterItemContent(
    private val uiState: PushNotificationsUiState,
) {
    /**
     * The LazyItemScope parameter matches the lazy item content shape, so an instance can be
     * passed as an item's content.
     */
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
    ) = renderItem(item = p1)

    @Composable
    fun renderItem(
        item: LazyItemScope,
    ) {
        showConfigSettings(uiState)
    }
}
