/*
 * Builds the store from the given factory. It starts in Loading, uses the injected executor, and
 * has a reducer that moves to YoutubePlayerReady on the PlayerReady message.
 */
package com.jaltevio.video.youtube

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

class YoutubeStoreBuilder(
    private val storeFactory: StoreFactory,
    private val youtubeExecutor: YoutubeExecutor
) {
    private val reducer = Reducer(::reduce)
    fun createStore(): YoutubeStore =
        object :
            YoutubeStore,
            Store<YoutubeStore.Intent, YoutubeStore.State, Nothing> by storeFactory.create(
                name = "YoutubeStore",
                initialState = YoutubeStore.State.Loading,
                executorFactory = { getYoutubeExecutor() },
                reducer = reducer
            ) {}
    fun getYoutubeExecutor() = youtubeExecutor

    /**
     * The current state is ignored, so PlayerReady gives the ready state even when the store is
     * already ready.
     */
    private fun reduce(state: YoutubeStore.State, msg: YoutubeReadiness): YoutubeStore.State {
        return when (msg) {
            is YoutubeReadiness.PlayerReady -> {
                YoutubeStore.State.YoutubePlayerReady
            }
        }
    }
}
