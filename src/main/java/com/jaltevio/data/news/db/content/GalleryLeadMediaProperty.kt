/*
 * Mutable property reference to the leadMedia field of GalleryContentDbo, which holds a
 * ContentDbo; get and set cast the receiver to GalleryContentDbo, and set accepts null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GalleryLeadMediaProperty : MutablePropertyReference1Impl(
    GalleryContentDbo::class.java,
    "leadMedia",
    "getLeadMedia()Lcom/jaltevio/data/news/db/content/ContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as GalleryContentDbo).leadMedia
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as GalleryContentDbo).leadMedia = value as ContentDbo?
    }
}
