/*
 * Declares the message types of an MVIKotlin store for a photo gallery. Intents ask to load a
 * content's images or to open one image by position. States move among Idle, Loading, Show and
 * Error. The single effect carries a position plus an image array for a details screen.
 */
package com.jaltevio.gallery.list

import com.arkivanov.mvikotlin.core.store.Store
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.ImageContent

interface PhotoGalleryContract : Store<
        PhotoGalleryContract.PhotoGalleryIntent,
        PhotoGalleryContract.PhotoGalleryState,
        PhotoGalleryContract.PhotoGalleryEffect> {

    sealed class PhotoGalleryIntent {
        data class LoadImages(val content: Content, val topicName: String) : PhotoGalleryIntent()
        data class RetrieveContentImages(val position: Int) : PhotoGalleryIntent()
    }

    sealed class PhotoGalleryState {
        data class Show(val images: ArrayDeque<ImageContent>) : PhotoGalleryState()
        data class Error(val error: Throwable) : PhotoGalleryState()
        object Idle : PhotoGalleryState()
        object Loading : PhotoGalleryState()
    }

    sealed class PhotoGalleryEffect {
        data class OpenPhotoDetails(val position: Int, val imagesArray: Array<ImageContent>) :
            PhotoGalleryEffect()
    }
}
