/*
 * Exposes PodcastContentDbo.title as a mutable property reference that casts its receiver to
 * PodcastContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object PodcastTitleProperty : MutablePropertyReference1Impl(
    PodcastContentDbo::class.java,
    "title",
    "getTitle()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as PodcastContentDbo).title

    /**
     * A null or non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PodcastContentDbo).title = value as String
    }
}
