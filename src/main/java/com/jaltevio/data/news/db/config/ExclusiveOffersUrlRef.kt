/*
 * Reads and writes exclusiveOffersUrl on the FeatureUrlsDbo passed as receiver, so one shared
 * object serves every instance.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable property reference to FeatureUrlsDbo.exclusiveOffersUrl.
internal object ExclusiveOffersUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "exclusiveOffersUrl",
    "getExclusiveOffersUrl()Ljava/lang/String;",
    0
) {
    /**
     * A receiver that is not a FeatureUrlsDbo throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).exclusiveOffersUrl

    /**
     * Null is stored as given; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).exclusiveOffersUrl = value as String?
    }
}
