/*
 * Mutable property reference to ContentDbo's galleryContentDbo; both get and set cast the receiver
 * to ContentDbo, and set stores either a GalleryContentDbo or null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GalleryContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "galleryContentDbo",
    "getGalleryContentDbo()Lcom/jaltevio/data/news/db/content/GalleryContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).galleryContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).galleryContentDbo = value as GalleryContentDbo?
    }
}
