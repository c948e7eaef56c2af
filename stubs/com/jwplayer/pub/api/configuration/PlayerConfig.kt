// Stand-in for JW Player SDK's PlayerConfig (SDK not available), builder members under the names the app calls.
package com.jwplayer.pub.api.configuration

import com.jwplayer.pub.api.media.playlists.PlaylistItem

class PlayerConfig private constructor(
    val playlist: List<PlaylistItem>,
    val autostart: Boolean,
    val displayTitle: Boolean,
) {
    class Builder {
        private var playlist: List<PlaylistItem> = emptyList()
        private var autostart = false
        private var displayTitle = false

        fun C(playlist: List<PlaylistItem>) = apply { this.playlist = playlist }
        fun c(autostart: Boolean) = apply { this.autostart = autostart }
        fun d(displayTitle: Boolean) = apply { this.displayTitle = displayTitle }
        fun f() = PlayerConfig(playlist, autostart, displayTitle)
    }

    companion object {
        @JvmStatic
        fun c_2() = Builder()
    }
}
