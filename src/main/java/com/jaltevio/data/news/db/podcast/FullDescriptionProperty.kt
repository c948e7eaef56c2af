/*
 * Property reference reading and writing an episode's fullDescription text, with receivers and
 * values passed untyped and cast at each call.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.fullDescription.
internal class FullDescriptionProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "fullDescription", "getFullDescription()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = FullDescriptionProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).fullDescription
    }

    /**
     * Only a non-null String is accepted; anything else throws.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).fullDescription = v as String
    }
}
