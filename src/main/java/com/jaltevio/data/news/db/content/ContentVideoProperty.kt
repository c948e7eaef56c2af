/*
 * Exposes ContentDbo.videoContentDbo as a mutable one-receiver property reference whose get and
 * set cast the receiver to ContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ContentVideoProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "videoContentDbo",
    "getVideoContentDbo()Lcom/jaltevio/data/news/db/content/VideoContentDbo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ContentDbo).videoContentDbo

    /**
     * Null is accepted; any other value must be a VideoContentDbo or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ContentDbo).videoContentDbo = value as VideoContentDbo?
    }
}
