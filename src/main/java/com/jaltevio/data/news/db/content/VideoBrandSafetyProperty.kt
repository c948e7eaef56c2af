/*
 * Exposes VideoContentDbo.brandSafety as a mutable property reference that casts its receiver to
 * VideoContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoBrandSafetyProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "brandSafety",
    "getBrandSafety()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).brandSafety

    /**
     * The value must be a non-null String, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).brandSafety = value as String
    }
}
