/*
 * Property reference for the RealmList of EpisodeDbo items held by a PodcastDataDbo, with one
 * static shared instance.
 */
package com.jaltevio.data.news.db.podcast

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for PodcastDataDbo.episodes.
internal class EpisodesProperty : MutablePropertyReference1Impl(
    PodcastDataDbo::class.java, "episodes", "getEpisodes()Lio/realm/kotlin/types/RealmList;", 0
) {
    companion object {
        @JvmField
        val instance = EpisodesProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as PodcastDataDbo).episodes
    }

    /**
     * Element type is erased, so only RealmList itself is checked on assignment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(o: Any?, v: Any?) { (o as PodcastDataDbo).episodes = v as RealmList<EpisodeDbo> }
}
