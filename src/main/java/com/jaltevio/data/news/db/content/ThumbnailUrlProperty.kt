/*
 * Gives untyped callers one shared object that reads and writes the thumbnail URL string of an
 * image.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `thumbnailUrl` property of [ImageContentDbo].
 */
internal object ThumbnailUrlProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "thumbnailUrl", "getThumbnailUrl()Ljava/lang/String;", 0) {
    /**
     * The receiver is cast to ImageContentDbo, so a gallery or other content record throws here.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).thumbnailUrl

    /**
     * Only a non-null String is accepted; null fails the cast before anything is assigned.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).thumbnailUrl = value as kotlin.String
    }
}
