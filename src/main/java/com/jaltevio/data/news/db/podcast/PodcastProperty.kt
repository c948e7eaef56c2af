/*
 * Property reference returning the PodcastDataDbo an episode points to; unlike the other accessors
 * here, it defines no set.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.PropertyReference1Impl

// Read-only reflective accessor for EpisodeDbo.podcast.
internal class PodcastProperty : PropertyReference1Impl(
    EpisodeDbo::class.java, "podcast", "getPodcast()Lcom/jaltevio/data/news/db/podcast/PodcastDataDbo;", 0
) {
    companion object {
        @JvmField
        val instance = PodcastProperty()
    }

    /**
     * Casting a non-EpisodeDbo receiver throws.
     */
    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).podcast
    }

}
