/*
 * Gives untyped callers one shared object that reads and writes an image's url string.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `url` property of [ImageContentDbo].
 */
internal object UrlProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "url", "getUrl()Ljava/lang/String;", 0) {
    /**
     * Returns the stored string; a receiver of another type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).url

    /**
     * Null or a non-String value throws instead of being assigned, so the previous url is kept.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).url = value as kotlin.String
    }
}
