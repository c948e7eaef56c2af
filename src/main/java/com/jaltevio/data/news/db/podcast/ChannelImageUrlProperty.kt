/*
 * Property reference that reads and writes channelImageURL on an EpisodeDbo passed as an untyped
 * receiver, shared through one static instance.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.channelImageURL.
internal class ChannelImageUrlProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "channelImageURL", "getChannelImageURL()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = ChannelImageUrlProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).channelImageURL
    }

    /**
     * Null or non-String values fail the cast and throw.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).channelImageURL = v as String
    }
}
