/*
 * Gives untyped callers one shared object that reads and writes an image's title.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `title` property of [ImageContentDbo].
 */
internal object TitleProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    /**
     * A receiver other than ImageContentDbo, including null, fails the cast with an exception.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).title

    /**
     * The value must be a non-null String; null throws rather than clearing the title.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).title = value as kotlin.String
    }
}
