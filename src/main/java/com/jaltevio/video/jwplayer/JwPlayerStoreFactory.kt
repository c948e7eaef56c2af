package com.jaltevio.video.jwplayer

import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerIntent
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerLabel
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerState
import na.MviContract
import na.Reducer
import na.StoreFactory
import qa.Action

class JwPlayerStoreFactory(
    private val storeFactory: StoreFactory,
    val jwPlayerExecutor: JwPlayerStore
) {

    fun createStore(): JwPlayerStore2 = JwPlayerStoreImpl(this)

    internal class JwPlayerStoreImpl(factory: JwPlayerStoreFactory) : JwPlayerStore2,
        MviContract<JwPlayerIntent, JwPlayerState, JwPlayerLabel> by factory.storeFactory.create(
            name = "JwPlayerStore",
            initialState = JwPlayerState.Loading,
            bootstrapper = LoadingStateBootstrap(),
            executorFactory = { factory.jwPlayerExecutor },
            reducer = JwPlayerReducer
        )

    private class LoadingStateBootstrap : Action<PlayerAction>() {
        override fun invoke() = dispatch(PlayerAction.Idle)
    }

    private object JwPlayerReducer : Reducer<JwPlayerState, PlayerCommand> {
        override fun JwPlayerState.reduce(msg: PlayerCommand) = when (msg) {
            is PlayerCommand.SetupPlayerCommand -> JwPlayerState.Initializing(msg.license)
        }
    }
}
