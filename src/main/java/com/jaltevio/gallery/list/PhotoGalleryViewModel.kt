package com.jaltevio.gallery.list

import androidx.lifecycle.ViewModel
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryIntent
import kotlinx.coroutines.flow.map
import ka.ViewLifecycle
import ma.LifecycleEvent
import qa.bind
import qa.effects
import qa.events
import qa.states
import sa.AuthApiClient
import ta.AuthApi

public class PhotoGalleryViewModel internal constructor(
    photoGalleryExecutor: PhotoGalleryExecutor
) : ViewModel() {

    private val store = PhotoGalleryStoreFactory(
        storeFactory = AuthApiClient(AuthApi()),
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

    internal fun onViewCreated(view: PhotoGalleryFragment, lifecycle: ViewLifecycle) {
        bind(lifecycle, LifecycleEvent.CREATE_DESTROY) {
            render(store.states, view)
            effects(store.effects) { view.handleEffect(it) }
            actions(events(view).map { stateMapper(it) }, store)
        }
    }

    override fun onCleared() {
        super.onCleared()
        store.dispose()
    }
}
