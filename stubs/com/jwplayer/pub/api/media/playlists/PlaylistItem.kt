// Stand-in for JW Player SDK's PlaylistItem (SDK not available), builder members under the names the app calls.
package com.jwplayer.pub.api.media.playlists

class PlaylistItem private constructor(
    val file: String,
    val title: String?,
    val description: String?,
    val duration: Int,
) {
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
