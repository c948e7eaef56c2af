/*
 * Holds a tweet media attachment as a serializable UrlEntity, adding ids, media URLs, sizes, type,
 * video info and alt text.
 */
package com.jaltevio.domain.model.content.tweet

import java.io.Serializable
import video.VideoInfo

/**
 * A null url reaches UrlEntity as an empty string, while the other link fields pass through
 * unchanged.
 */
class MediaEntity(
        url: String? = null,
        expandedUrl: String? = null,
        displayUrl: String? = null,
        start: Int = 0,
        end: Int = 0,
        private val id: Long = 0,
        private val idStr: String = "",
        private val mediaUrl: String = "",
        mediaUrlHttps: String = "",
        val sizes: MediaSizes? = null,
        private val sourceStatusId: Long? = null,
        private val sourceStatusIdStr: String? = null,
        type: String? = null,
        val videoInfo: VideoInfo? = null,
        val altText: String? = null) : UrlEntity(
        url ?: "",
        expandedUrl,
        displayUrl,
        start,
        end
), Serializable {
    val type: String? = type
    val mediaUrlHttps: String = mediaUrlHttps

    /**
     * Implements Serializable so that a value held in sizes does not stop Java serialization of
     * the enclosing entity.
     */
    class MediaSizes : Serializable
}
