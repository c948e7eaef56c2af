/*
 * Gives untyped callers one shared object that reads and writes the credit line stored on an
 * image.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `imageCredit` property of [ImageContentDbo].
 */
internal object ImageCreditProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "imageCredit", "getImageCredit()Ljava/lang/String;", 0) {
    /**
     * Casts the receiver to ImageContentDbo, so passing any other record type throws rather than
     * returning null.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).imageCredit

    /**
     * The value must be a non-null String; null or another type fails the cast, leaving the stored
     * credit unchanged.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).imageCredit = value as kotlin.String
    }
}
