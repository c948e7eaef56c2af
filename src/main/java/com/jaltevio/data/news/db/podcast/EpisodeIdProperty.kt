/*
 * Property reference reading and writing an episode's id string through a shared static instance.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.id.
internal class EpisodeIdProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "id", "getId()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = EpisodeIdProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).id
    }

    /**
     * The value must be a non-null String or the cast throws.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).id = v as String
    }
}
