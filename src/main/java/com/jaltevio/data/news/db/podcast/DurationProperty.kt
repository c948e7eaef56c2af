/*
 * Property reference for an episode's integer duration, read and written through casts on untyped
 * arguments.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.duration.
internal class DurationProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "duration", "getDuration()I", 0
) {
    companion object {
        @JvmField
        val instance = DurationProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).duration
    }

    /**
     * Any Number is narrowed to Int, so 90L gives 90 and 12.7 gives 12.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).duration = (v as Number).toInt()
    }
}
