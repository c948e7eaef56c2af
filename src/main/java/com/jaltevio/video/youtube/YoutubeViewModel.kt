/*
 * Owns a logging-wrapped store and connects it to a fragment. Store states flow into the view, and
 * view events are mapped to intents and sent back to the store. The binding runs from the
 * lifecycle's create to its destroy, while the store lasts until the view model is cleared.
 */
package com.jaltevio.video.youtube

import androidx.lifecycle.ViewModel
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.map

class YoutubeViewModel(youtubeExecutor: YoutubeExecutor) : ViewModel() {
    private val store: YoutubeStore =
        YoutubeStoreBuilder(LoggingStoreFactory(DefaultStoreFactory()), youtubeExecutor).createStore()

    override fun onCleared() {
        super.onCleared()
        // The store is disposed here because it outlives each view binding.
        store.dispose()
    }

    fun onViewCreated(view: YoutubeFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            view.events.map { mapper(it) } bindTo store
        }
    }

    /**
     * Maps each view event to its matching intent and passes duration, error code and percent
     * through unchanged.
     */
    private fun toIntent(event: ViewEvent): YoutubeStore.Intent {
        return when (event) {
            ViewEvent.Initiated -> YoutubeStore.Intent.TrackVideoInitiated
            ViewEvent.PlayerReady -> YoutubeStore.Intent.TrackVideoPlayerReady
            is ViewEvent.StartPlaying -> YoutubeStore.Intent.TrackVideoStartPlaying(event.videoDuration)
            ViewEvent.Completed -> YoutubeStore.Intent.TrackVideoCompleted
            is ViewEvent.Error -> YoutubeStore.Intent.TrackVideoError(event.errorCode)
            is ViewEvent.PercentPlayed -> YoutubeStore.Intent.TrackVideoPercentPlayed(event.percent)
        }
    }

    private val mapper = ::toIntent
}
