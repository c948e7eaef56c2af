/*
 * Gives untyped callers one shared object that reads or replaces the image linked from a content
 * record.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `imageContentDbo` property of [ContentDbo].
 */
internal object ContentImageDboProperty : MutablePropertyReference1Impl(ContentDbo::class.java, "imageContentDbo", "getImageContentDbo()Lcom/jaltevio/data/news/db/content/ImageContentDbo;", 0) {
    /**
     * Returns null when no image is linked; a receiver that is not a ContentDbo fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as ContentDbo).imageContentDbo

    /**
     * The nullable cast lets null through, so setting null unlinks the image, while a value of any
     * other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ContentDbo).imageContentDbo = value as ImageContentDbo?
    }
}
