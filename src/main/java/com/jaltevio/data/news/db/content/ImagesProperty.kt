/*
 * Gives untyped callers one shared object that reads and swaps the list of images held by a
 * gallery record.
 */
package com.jaltevio.data.news.db.content

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `images` property of [GalleryContentDbo].
 */
internal object ImagesProperty : MutablePropertyReference1Impl(GalleryContentDbo::class.java, "images", "getImages()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as GalleryContentDbo).images

    /**
     * Generic types are erased at runtime, so the cast checks only that the value is a RealmList;
     * its elements are not checked to be ImageContentDbo here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GalleryContentDbo).images = value as RealmList<ImageContentDbo>
    }
}
