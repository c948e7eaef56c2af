/*
 * Renders one provider row in an indexed lazy list by looking up the provider state at the given
 * index.
 */
package com.evlarex.myaccount.notificationsoptions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ProviderItemContent(private val providers: List<PushNotificationsUiState.ProviderState>) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) = renderProvider(scope = p1, index = p2)

    @Composable
    fun renderProvider(scope: LazyItemScope, index: Int) {
        // An index outside providers throws IndexOutOfBoundsException, so the list's item count
        // has to equal providers.size.
        val providerState = providers[index]

        showNotificationProvider(providerState)
    }
}
