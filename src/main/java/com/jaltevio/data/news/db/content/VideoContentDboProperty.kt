/*
 * Mutable property reference to ContentDbo's videoContentDbo; get and set cast the receiver to
 * ContentDbo, and set writes a VideoContentDbo or null.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "videoContentDbo",
    "getVideoContentDbo()Lcom/jaltevio/data/news/db/content/VideoContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).videoContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).videoContentDbo = value as VideoContentDbo?
    }
}
