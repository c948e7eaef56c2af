/*
 * Builds the JW Player store by delegating every Store member to an MVIKotlin StoreFactory store.
 * That store starts in Loading, uses a bootstrapper, the injected executor and a private reducer.
 * At startup the bootstrapper dispatches PlayerAction.Idle to the executor. PlayerCommand messages
 * go to the reducer, which maps SetupPlayerCommand to Initializing with that message's license.
 */
package com.jaltevio.video.jwplayer

import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerIntent
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerLabel
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

class JwPlayerStoreFactory(
    private val storeFactory: StoreFactory,
    val jwPlayerExecutor: JwPlayerStore
) {

    fun createStore(): JwPlayerStore2 = JwPlayerStoreImpl(this)

    internal class JwPlayerStoreImpl(factory: JwPlayerStoreFactory) : JwPlayerStore2,
        Store<JwPlayerIntent, JwPlayerState, JwPlayerLabel> by factory.storeFactory.create(
            name = "JwPlayerStore",
            initialState = JwPlayerState.Loading,
            bootstrapper = LoadingStateBootstrap(),
            executorFactory = { factory.jwPlayerExecutor },
            reducer = JwPlayerReducer
        )

    private class LoadingStateBootstrap : CoroutineBootstrapper<PlayerAction>() {
        // Dispatched once when the store is initialized, handing the executor an Idle action
        // before any intent arrives.
        override fun invoke() = dispatch(PlayerAction.Idle)
    }

    private object JwPlayerReducer : Reducer<JwPlayerState, PlayerCommand> {
        /**
         * The receiver state is ignored, so both Loading and an earlier Initializing become a new
         * Initializing with msg.license.
         */
        override fun JwPlayerState.reduce(msg: PlayerCommand) = when (msg) {
            is PlayerCommand.SetupPlayerCommand -> JwPlayerState.Initializing(msg.license)
        }
    }
}
