/*
 * Exposes EpisodeDbo's name as a mutable property reference whose get and set cast the receiver
 * and read or write the property directly.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.name.
internal class NameProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = NameProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).name
    }

    /**
     * Throws if o is not an EpisodeDbo, or if v is null or not a String.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).name = v as String
    }
}
