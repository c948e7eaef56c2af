/*
 * Events the view emits; the view model maps each to the store intent of the same name.
 */
package com.jaltevio.gallery.list

import com.jaltevio.domain.model.content.Content

public sealed class PhotoGalleryEvent {
    public data class LoadImages(val content: Content, val topicName: String): PhotoGalleryEvent()
    public data class RetrieveContentImages(val position: Int): PhotoGalleryEvent()
}
