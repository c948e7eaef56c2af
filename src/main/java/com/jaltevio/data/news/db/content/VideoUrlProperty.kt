/*
 * Exposes VideoContentDbo.url as a mutable property reference that casts its receiver to
 * VideoContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoUrlProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "url",
    "getUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).url

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).url = value as String
    }
}
