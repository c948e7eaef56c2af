/*
 * Gives untyped callers one shared object that reads and writes an image's integer height.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `height` property of [ImageContentDbo].
 */
internal object HeightProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "height", "getHeight()I", 0) {
    /**
     * The Int comes back boxed, since get returns Any?.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).height

    /**
     * Any Number is accepted and narrowed by toInt: 12.7 becomes 12, and the Long 4294967297 keeps
     * only its low 32 bits and becomes 1; a null or non-number value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).height = (value as kotlin.Number).toInt()
    }
}
