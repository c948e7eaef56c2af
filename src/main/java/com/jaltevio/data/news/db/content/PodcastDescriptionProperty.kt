/*
 * Exposes PodcastContentDbo.description as a mutable property reference that casts its receiver to
 * PodcastContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastDescriptionProperty : MutablePropertyReference1Impl(
    PodcastContentDbo::class.java,
    "description",
    "getDescription()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as PodcastContentDbo).description

    /**
     * The value must be a non-null String, or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PodcastContentDbo).description = value as String
    }
}
