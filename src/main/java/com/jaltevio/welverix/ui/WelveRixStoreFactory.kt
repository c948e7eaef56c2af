package com.jaltevio.welverix.ui

import com.jaltevio.welverix.ui.WelveRixStore.WelveRixState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

class WelveRixStoreFactory(
    internal val storeFactory : StoreFactory,
    val welveRixExecutor: WelveRixExecutor
) {

    fun createStore(): WelveRixStore = WelveRixStoreImpl(this)

    class RefreshAction : CoroutineBootstrapper<WelveRixAction>() {
        override fun invoke() {
            dispatch(WelveRixAction.LoadData)
        }
    }

    object StateReducer : Reducer<WelveRixState, WelveRixUiState> {
        override fun WelveRixState.reduce(msg: WelveRixUiState): WelveRixState {
            return when (msg) {
                is WelveRixUiState.Refreshing -> WelveRixState.Loading
                is WelveRixUiState.Empty -> WelveRixState.Empty
                is WelveRixUiState.Loaded -> WelveRixState.Content2(msg.articles)
                is WelveRixUiState.Failed -> WelveRixState.Error(msg.error)
            }
        }
    }

}
