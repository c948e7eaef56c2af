/*
 * Gives untyped callers one shared object that reads and writes an image's template URL string.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to the `templateUrl` property of [ImageContentDbo].
 */
internal object TemplateUrlProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "templateUrl", "getTemplateUrl()Ljava/lang/String;", 0) {
    /**
     * Returns the stored string as is; this object fills in no template values.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).templateUrl

    /**
     * Accepts only a non-null String; null or another type fails the cast and the old URL stays in
     * place.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).templateUrl = value as kotlin.String
    }
}
