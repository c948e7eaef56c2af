/*
 * Outcomes of a gallery load: in progress, images loaded into a deque, or failed with its error.
 */
package com.jaltevio.gallery.list

import com.jaltevio.domain.model.content.ImageContent

sealed class PhotoGalleryResult {
    data object Loading : PhotoGalleryResult()
    data class Loaded(val images: ArrayDeque<ImageContent>) : PhotoGalleryResult()
    data class Failed(val error: Throwable) : PhotoGalleryResult()
}
