/*
 * Exposes VideoContentDbo.subType as a mutable property reference that casts its receiver to
 * VideoContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoSubTypeProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "subType",
    "getSubType()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).subType

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).subType = value as String
    }
}
