package com.jaltevio.gallery.list

import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryEffect
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryIntent
import com.jaltevio.gallery.list.PhotoGalleryContract.PhotoGalleryState
import na.MviContract
import na.Reducer
import na.StoreFactory
import qa.Action

public class PhotoGalleryStoreFactory internal constructor(
    private val storeFactory: StoreFactory,
    public val photoGalleryExecutor: PhotoGalleryExecutor
) {

    internal fun createStore(): PhotoGalleryContract =
        PhotoGalleryStoreImpl(this)

    private class PhotoGalleryStoreImpl(
        factory: PhotoGalleryStoreFactory
    ) : MviContract<PhotoGalleryIntent, PhotoGalleryState, PhotoGalleryEffect> by factory.storeFactory.create(
        "PhotoGalleryStore",
        initialState = PhotoGalleryState.Idle,
        executorFactory = { factory.photoGalleryExecutor },
        bootstrapper = InitialAction(),
        reducer = PhotoGalleryReducer
    ), PhotoGalleryContract

    private class InitialAction : Action<PhotoGalleryAction>() {
        override fun invoke() {
            dispatch(PhotoGalleryAction.Init)
        }
    }

    private object PhotoGalleryReducer : Reducer<PhotoGalleryState, PhotoGalleryResult> {
        override fun PhotoGalleryState.reduce(msg: PhotoGalleryResult): PhotoGalleryState =
            when (msg) {
                is PhotoGalleryResult.Loaded -> PhotoGalleryState.Show(msg.images)
                is PhotoGalleryResult.Loading -> PhotoGalleryState.Loading
                is PhotoGalleryResult.Failed -> PhotoGalleryState.Error(msg.error)
            }
    }
}
