/*
 * Property reference for an episode's own imageURL, separate from the channelImageURL handled by
 * ChannelImageUrlProperty.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.imageURL.
internal class ImageUrlProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "imageURL", "getImageURL()Ljava/lang/String;", 0
) {
    companion object {
        @JvmField
        val instance = ImageUrlProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).imageURL
    }

    /**
     * Writes replace the stored string; null or other types throw on the cast.
     */
    override fun set(o: Any?, v: Any?) {
        (o as EpisodeDbo).imageURL = v as String
    }

}
