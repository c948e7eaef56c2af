/*
 * Reads and writes welveRixUrl on the FeatureUrlsDbo passed in, so one object works for all
 * instances.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object WelveRixUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "welveRixUrl",
    "getWelveRixUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).welveRixUrl

    /**
     * Writing null is allowed; other non-String values throw ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).welveRixUrl = value as String?
    }
}
