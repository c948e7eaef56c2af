package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `galleryParent` property of [ImageContentDbo].
 */
internal object GalleryParentProperty : PropertyReference1Impl(ImageContentDbo::class.java, "galleryParent", "getGalleryParent()Lio/realm/kotlin/query/RealmResults;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).galleryParent
}
