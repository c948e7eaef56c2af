/*
 * Gives untyped callers one shared object that reads and writes an image's integer width.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `width` property of [ImageContentDbo].
 */
internal object WidthProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "width", "getWidth()I", 0) {
    /**
     * The Int is returned boxed, as get is typed Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).width

    /**
     * Any Number is narrowed with toInt, so 640L becomes 640 and 99.9 becomes 99; null or a
     * non-number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).width = (value as kotlin.Number).toInt()
    }
}
