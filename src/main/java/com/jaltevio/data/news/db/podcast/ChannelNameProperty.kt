/*
 * Property reference for an episode's channelName, exposed as a single static instance so callers
 * reuse one object.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.channelName.
internal class ChannelNameProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "channelName", "getChannelName()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = ChannelNameProperty()
    }

    /**
     * Any receiver that is not an EpisodeDbo throws ClassCastException.
     */
    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).channelName
    }

    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).channelName = v as String
    }
}
