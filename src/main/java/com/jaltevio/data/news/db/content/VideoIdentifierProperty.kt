/*
 * Exposes VideoContentDbo.videoId, a String separate from id, as a mutable property reference on
 * VideoContentDbo receivers.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoIdentifierProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "videoId",
    "getVideoId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).videoId

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).videoId = value as String
    }
}
