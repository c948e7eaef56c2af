/*
 * Holds two read-only property references that return the RealmResults held in galleryParent, one
 * on ContentDbo and one on ImageContentDbo; neither overrides set, so they only read.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.PropertyReference1Impl

internal object GalleryParentProperty : PropertyReference1Impl(
    ContentDbo::class.java,
    "galleryParent",
    "getGalleryParent()Lio/realm/kotlin/query/RealmResults;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).galleryParent
    }
}

/**
 * Reference to the `galleryParent` property of [ImageContentDbo].
 */
internal object ImageGalleryParentProperty : PropertyReference1Impl(ImageContentDbo::class.java, "galleryParent", "getGalleryParent()Lio/realm/kotlin/query/RealmResults;", 0) {
    /**
     * Casts the receiver first, so passing a ContentDbo here throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).galleryParent
}
