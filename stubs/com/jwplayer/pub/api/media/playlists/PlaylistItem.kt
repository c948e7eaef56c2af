// Stand-in for JW Player SDK's PlaylistItem (SDK not available), builder members under the names the app calls.
package com.jwplayer.pub.api.media.playlists

import com.jwplayer.pub.api.media.captions.Caption

class PlaylistItem private constructor(
    val file: String,
    val title: String?,
    val description: String?,
    val duration: Int,
) {
    // Members under the names the app's media code calls: file, sources, title, media id, DRM and caption tracks.
    fun f(): String? = file
    fun n(): List<MediaSource> = listOf(MediaSource(file))
    fun o(): String? = title
    fun l(): String? = null
    fun c(): Drm? = null
    fun p(): List<Caption> = emptyList()

    /** The item's DRM settings: its license server's URL. */
    class Drm(private val licenseUrl: String) {
        fun b(): String = licenseUrl
    }

    class Builder {
        private var file = ""
        private var title: String? = null
        private var description: String? = null
        private var duration = 0

        fun o(file: String) = apply { this.file = file }
        fun K(title: String?) = apply { this.title = title }
        fun h(description: String?) = apply { this.description = description }
        fun j(duration: Int) = apply { this.duration = duration }
        fun e() = PlaylistItem(file, title, description, duration)
    }

    companion object {
        @JvmStatic
        fun b_2() = Builder()
    }
}
