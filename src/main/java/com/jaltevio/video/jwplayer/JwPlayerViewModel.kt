/*
 * Connects a JW Player fragment to an MVIKotlin store that lives as long as this ViewModel. The
 * store is built once around the injected executor and disposed in onCleared. When the fragment's
 * view is created, onViewCreated wires three flows for the create-to-destroy span of the given
 * lifecycle: store states go to the fragment, store labels go to the fragment's side-effect
 * handler, and fragment events pass through the mapper to become store intents.
 */
package com.jaltevio.video.jwplayer

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerIntent
import kotlinx.coroutines.flow.map

class JwPlayerViewModel(jwPlayerExecutor: JwPlayerStore) : ViewModel() {

    /**
     * LoggingStoreFactory wraps DefaultStoreFactory, so the store it creates logs its intents and
     * states.
     */
    private val store: JwPlayerStore2 = JwPlayerStoreFactory(
        com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory(com.arkivanov.mvikotlin.main.store.DefaultStoreFactory()),
        jwPlayerExecutor,
    ).createStore()

    override fun onCleared() {
        super.onCleared()
        // The store outlives each fragment view, so it is disposed only here and not when a view
        // is destroyed.
        store.dispose()
    }

    internal fun onViewCreated(view: JwPlayerFragment, lifecycle: Lifecycle) {
        // CREATE_DESTROY starts the bindings on create and stops them on destroy, so each new view
        // gets its own bindings and a destroyed view no longer receives states.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) { bindFragment(view, this) }
    }

    private fun bindFragment(fragment: JwPlayerFragment, scope: BindingsBuilder) {
        scope.run {
            store.states bindTo fragment
            store.labels bindTo { fragment.handleSideEffect(it) }

            fragment.events.map(mapper) bindTo store
        }
    }

    // Translates the fragment's player events into store intents.
    private val mapper: (PlayerEvent) -> JwPlayerIntent = { playerEvent ->
        when (playerEvent) {
            // The when is exhaustive over the sealed PlayerEvent, so adding a new event type will
            // not compile until it gets a branch here.
            PlayerEvent.SetLoadingState -> JwPlayerIntent.SetLoadingState
            PlayerEvent.OnVideoCompleted -> JwPlayerIntent.TrackVideoCompleted
            PlayerEvent.OnVideoPlay -> JwPlayerIntent.TrackVideoContentStart
            PlayerEvent.OnVideoReady -> JwPlayerIntent.TrackVideoLoad
            is PlayerEvent.OnVideoError -> JwPlayerIntent.TrackVideoError(playerEvent.errorCode)
            is PlayerEvent.OnVideoProgress -> JwPlayerIntent.TrackVideoProgress(playerEvent.videoMetadataId)
            PlayerEvent.OnVideoPaused -> JwPlayerIntent.SetVideoPaused
            is PlayerEvent.SetupPlayer -> JwPlayerIntent.SetupPlayer(playerEvent.videoInput, playerEvent.contentUrl)
        }
    }
}
