/*
 * Supplies the parts WelveRixStoreImpl builds its store from: the StoreFactory and executor it
 * holds, a bootstrapper that starts loading, and a reducer that turns package-level WelveRixState
 * messages into store states.
 */
package com.jaltevio.welverix.ui

import com.jaltevio.welverix.ui.WelveRixStore.WelveRixState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

class WelveRixStoreFactory(
    internal val storeFactory : StoreFactory,
    val welveRixExecutor: WelveRixExecutor
) {

    /**
     * Every store made here receives the same welveRixExecutor instance.
     */
    fun createStore(): WelveRixStore = WelveRixStoreImpl(this)

    /**
     * Runs when the store starts and hands the executor one LoadData action without waiting for an
     * intent.
     */
    class RefreshAction : CoroutineBootstrapper<WelveRixUiState>() {
        override fun invoke() {
            dispatch(WelveRixUiState.LoadData)
        }
    }

    /**
     * The result depends only on the message and never on the current state, so Loaded(articles)
     * becomes Content(articles) and Failed(t) becomes Error(t) whatever was shown before.
     */
    object StateReducer : Reducer<WelveRixState, com.jaltevio.welverix.ui.WelveRixState> {
        override fun WelveRixState.reduce(msg: com.jaltevio.welverix.ui.WelveRixState): WelveRixState {
            return when (msg) {
                is com.jaltevio.welverix.ui.WelveRixState.Loading -> WelveRixState.Loading
                is com.jaltevio.welverix.ui.WelveRixState.Empty -> WelveRixState.Empty
                is com.jaltevio.welverix.ui.WelveRixState.Loaded -> WelveRixState.Content(msg.articles)
                is com.jaltevio.welverix.ui.WelveRixState.Failed -> WelveRixState.Error(msg.t)
            }
        }
    }

}
