/*
 * Property reference reading and writing an episode's url string through untyped get and set.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.url.
internal class UrlProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "url", "getUrl()Ljava/lang/String;", 0
) {
    /**
     * One shared instance is created per class load and exposed as a static field.
     */
    companion object {
        @JvmField
        val instance = UrlProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).url
    }

    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).url = v as String
    }
}
