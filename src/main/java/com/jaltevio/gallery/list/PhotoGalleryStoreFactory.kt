/*
 * Builds the gallery store by delegating every store call to one made by the injected StoreFactory
 * with the injected executor. The store starts in Idle, and the bootstrapper dispatches an Init
 * action to the executor. The executor handles that action and later intents, and emits
 * PhotoGalleryResult messages. The reducer then turns each message into the next state.
 */
package com.jaltevio.gallery.list

import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryEffect
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryIntent
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryState
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper

public class PhotoGalleryStoreFactory internal constructor(
    private val storeFactory: StoreFactory,
    public val photoGalleryExecutor: PhotoGalleryExecutor
) {

    /**
     * Each call wraps a newly created store. The view model calls it once and disposes the result
     * in onCleared.
     */
    internal fun createStore(): PhotoGalleryContract =
        PhotoGalleryStoreImpl(this)

    private class PhotoGalleryStoreImpl(
        factory: PhotoGalleryStoreFactory
    ) : Store<PhotoGalleryIntent, PhotoGalleryState, PhotoGalleryEffect> by factory.storeFactory.create(
        "PhotoGalleryStore",
        initialState = PhotoGalleryState.Idle,
        executorFactory = { factory.photoGalleryExecutor },
        bootstrapper = InitialAction(),
        reducer = PhotoGalleryReducer
    ), PhotoGalleryContract

    private class InitialAction : CoroutineBootstrapper<PhotoGalleryAction>() {
        override fun invoke() {
            dispatch(PhotoGalleryAction.Init)
        }
    }

    /**
     * The current state is ignored, so each message fully replaces it. For example, Loading
     * replaces a Show and drops its images.
     */
    private object PhotoGalleryReducer : Reducer<PhotoGalleryState, PhotoGalleryResult> {
        override fun PhotoGalleryState.reduce(msg: PhotoGalleryResult): PhotoGalleryState =
            when (msg) {
                is PhotoGalleryResult.Loaded -> PhotoGalleryState.Show(msg.images)
                is PhotoGalleryResult.Loading -> PhotoGalleryState.Loading
                is PhotoGalleryResult.Failed -> PhotoGalleryState.Error(msg.error)
            }
    }
}
