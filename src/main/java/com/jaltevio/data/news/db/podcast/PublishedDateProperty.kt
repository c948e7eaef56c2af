/*
 * Property reference for an episode's publishedDate, which is stored as a plain String rather than
 * a date type.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.publishedDate.
internal class PublishedDateProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "publishedDate", "getPublishedDate()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = PublishedDateProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).publishedDate
    }

    /**
     * The text is stored as given, with no parsing or format check.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).publishedDate = v as String
    }
}
