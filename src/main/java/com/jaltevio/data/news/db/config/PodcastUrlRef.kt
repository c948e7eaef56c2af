/*
 * A singleton mutable property reference that reads and writes FeatureUrlsDbo's podcastUrl through
 * untyped get and set calls.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "podcastUrl",
    "getPodcastUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).podcastUrl

    /**
     * The casts throw for a receiver that isn't a FeatureUrlsDbo or a non-String value; a null
     * value is stored as is.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).podcastUrl = value as String?
    }
}
