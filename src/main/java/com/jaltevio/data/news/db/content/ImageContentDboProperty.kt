/*
 * Mutable property reference to ContentDbo's imageContentDbo: get reads the field after casting
 * the receiver, and set writes an ImageContentDbo or null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ImageContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "imageContentDbo",
    "getImageContentDbo()Lcom/jaltevio/data/news/db/content/ImageContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).imageContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).imageContentDbo = value as ImageContentDbo?
    }
}
