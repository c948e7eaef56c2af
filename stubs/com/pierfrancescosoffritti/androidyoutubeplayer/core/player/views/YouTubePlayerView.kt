// Stand-in for android-youtube-player's YouTubePlayerView (library not on the build's classpath; no web player): hands out its player, pauses it in the background.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.LocalYouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    var enableAutomaticInitialization = true
    private val player = LocalYouTubePlayer()
    private val fullscreenListeners = LinkedHashSet<FullscreenListener>()
    private var ready = false
    private val readyCallbacks = mutableListOf<(YouTubePlayer) -> Unit>()

    val youTubePlayer: YouTubePlayer get() = player

    fun initialize(listener: YouTubePlayerListener) {
        check(!ready) { "This YouTubePlayerView has already been initialized." }
        player.addListener(listener)
        Handler(Looper.getMainLooper()).post {
            ready = true
            player.notify { it.onReady(player) }
            readyCallbacks.toList().forEach { it(player) }
            readyCallbacks.clear()
        }
    }

    fun getYouTubePlayerWhenReady(callback: (YouTubePlayer) -> Unit) {
        if (ready) callback(player) else readyCallbacks += callback
    }

    fun addYouTubePlayerListener(listener: YouTubePlayerListener) = player.addListener(listener)

    fun removeYouTubePlayerListener(listener: YouTubePlayerListener) = player.removeListener(listener)

    fun addFullscreenListener(listener: FullscreenListener) = fullscreenListeners.add(listener)

    fun removeFullscreenListener(listener: FullscreenListener) = fullscreenListeners.remove(listener)

    fun release() {
        player.listeners.clear()
        fullscreenListeners.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> player.pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> Unit
        }
    }
}
