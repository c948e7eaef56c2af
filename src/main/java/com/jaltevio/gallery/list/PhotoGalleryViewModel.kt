/*
 * This Android ViewModel owns one gallery store for its whole lifetime, created through a logging
 * wrapper around the default factory. On each onViewCreated it binds three flows to the given
 * lifecycle: store states go to the fragment, store labels go to the fragment's effect handler,
 * and view events are mapped to intents and fed into the store. The binding stops on that
 * lifecycle's destroy, while the store lives until onCleared, so state carries over to a recreated
 * fragment.
 */
package com.jaltevio.gallery.list

import androidx.lifecycle.ViewModel
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryIntent
import kotlinx.coroutines.flow.map
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.arkivanov.mvikotlin.logging.store.LoggingStoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory

public class PhotoGalleryViewModel internal constructor(
    photoGalleryExecutor: PhotoGalleryExecutor
) : ViewModel() {

    private val store = PhotoGalleryStoreFactory(
        storeFactory = LoggingStoreFactory(DefaultStoreFactory()),
        photoGalleryExecutor = photoGalleryExecutor
    ).createStore()

    // Maps view events to store intents.
    private val stateMapper: PhotoGalleryEvent.() -> PhotoGalleryIntent = {
        when (this) {
            is PhotoGalleryEvent.LoadImages ->
                PhotoGalleryIntent.LoadImages(content, topicName)
            is PhotoGalleryEvent.RetrieveContentImages ->
                PhotoGalleryIntent.RetrieveContentImages(position)
        }
    }

    /**
     * This must run again for each new fragment instance, since the previous binding stopped when
     * its lifecycle was destroyed.
     */
    internal fun onViewCreated(view: PhotoGalleryFragment, lifecycle: Lifecycle) {
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY) {
            store.states bindTo view
            store.labels bindTo { view.handleEffect(it) }
            view.events.map { stateMapper(it) } bindTo store
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The store is disposed only here and not on view destroy, so it outlives individual
        // fragment views.
        store.dispose()
    }
}
