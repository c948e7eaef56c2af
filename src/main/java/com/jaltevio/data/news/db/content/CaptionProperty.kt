/*
 * Gives untyped callers one shared object that reads and writes an image's caption directly on
 * whatever receiver they pass in.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `caption` property of [ImageContentDbo].
 */
internal object CaptionProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "caption", "getCaption()Ljava/lang/String;", 0) {
    /**
     * The receiver must be an ImageContentDbo; any other type, or null, fails the cast with an
     * exception.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).caption

    /**
     * Only a non-null String is accepted; a null value fails the cast instead of clearing the
     * caption.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).caption = value as kotlin.String
    }
}
