/*
 * Property reference for an episode's summary text, used through its static instance field.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.summary.
internal class SummaryProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "summary", "getSummary()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = SummaryProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).summary
    }

    /**
     * The value must be a non-null String; otherwise the cast throws.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).summary = v as String
    }
}
