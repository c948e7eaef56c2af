package com.jaltevio.welverix.ui

import com.jaltevio.welverix.ui.WelveRixStore.WelveRixState
import na.c_2
import na.g_2
import qa.f_2

class WelveRixStoreFactory(
    internal val storeFactory : g_2,
    val welveRixExecutor: WelveRixExecutor
) {

    fun createStore(): WelveRixStore = WelveRixStoreImpl(this)

    class RefreshAction : f_2<WelveRixAction>() {
        override fun invoke() {
            b(WelveRixAction.LoadData)
        }
    }

    object StateReducer : c_2<WelveRixState, WelveRixUiState> {
        override fun WelveRixState.a(msg: WelveRixUiState): WelveRixState {
            return when (msg) {
                is WelveRixUiState.Refreshing -> WelveRixState.Loading
                is WelveRixUiState.Empty -> WelveRixState.Empty
                is WelveRixUiState.Loaded -> WelveRixState.Content2(msg.articles)
                is WelveRixUiState.Failed -> WelveRixState.Error(msg.error)
            }
        }
    }

}
