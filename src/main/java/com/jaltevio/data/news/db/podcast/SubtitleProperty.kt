/*
 * Property reference reading and writing an episode's subtitle, casting the untyped receiver to
 * EpisodeDbo on every call.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.subtitle.
internal class SubtitleProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "subtitle", "getSubtitle()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = SubtitleProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).subtitle
    }

    /**
     * Null or non-String values throw on the cast.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).subtitle = v as String
    }
}
