// Stand-in for android-youtube-player's FullscreenListener (library not on the build's classpath).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners

import android.view.View

interface FullscreenListener {
    fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit)
    fun onExitFullscreen()
}
