/*
 * A singleton mutable property reference that gives untyped read and write access to
 * FeatureUrlsDbo's puzzlesUrl field.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PuzzlesUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "puzzlesUrl",
    "getPuzzlesUrl()Ljava/lang/String;",
    0
) {
    /**
     * A receiver that isn't a FeatureUrlsDbo makes the cast throw instead of returning null.
     */
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).puzzlesUrl

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).puzzlesUrl = value as String?
    }
}
