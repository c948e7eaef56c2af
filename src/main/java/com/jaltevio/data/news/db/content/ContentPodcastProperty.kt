/*
 * Exposes ContentDbo.podcastContentDbo as a mutable one-receiver property reference whose get and
 * set cast the receiver to ContentDbo.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ContentPodcastProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "podcastContentDbo",
    "getPodcastContentDbo()Lcom/jaltevio/data/news/db/content/PodcastContentDbo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ContentDbo).podcastContentDbo

    /**
     * Null is accepted here; any other value must be a PodcastContentDbo or the cast throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ContentDbo).podcastContentDbo = value as PodcastContentDbo?
    }
}
