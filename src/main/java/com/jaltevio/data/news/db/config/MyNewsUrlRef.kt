/*
 * Gives get and set access to myNewsUrl on any FeatureUrlsDbo receiver, holding no per-instance
 * state.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MyNewsUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "myNewsUrl",
    "getMyNewsUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).myNewsUrl

    /**
     * Both the receiver cast and the String? cast throw ClassCastException on mismatched types.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).myNewsUrl = value as String?
    }
}
