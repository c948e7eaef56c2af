// Stand-in for JW Player SDK's player (com.jwplayer.pub.api.JWPlayer; SDK not available): holds the playlist and the playback state, tells its listeners; renders nothing.
package com.jwplayer.pub.api

import android.os.Handler
import android.os.Looper
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.ExternalMetadataEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.ReadyEvent
import com.jwplayer.pub.api.events.listeners.EventListener
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents
import com.jwplayer.pub.api.media.playlists.ExternalMetadata
import com.jwplayer.pub.api.media.playlists.PlaylistItem

interface JWPlayer {
    enum class PlayerState { IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE, ERROR }

    fun setup(config: PlayerConfig)
    fun getConfig(): PlayerConfig?
    fun getPlaylistItem(): PlaylistItem?
    fun getState(): PlayerState
    fun getPosition(): Double
    fun play()
    fun pause()
    fun stop()
    fun seek(position: Double)
    fun isFullscreen(): Boolean
    fun setFullscreen(fullscreen: Boolean, allowRotation: Boolean)
    fun setExternalMetadata(metadata: List<ExternalMetadata>)
    fun addListener(type: EventType, listener: EventListener)
    fun removeListener(type: EventType, listener: EventListener)

    companion object {
        const val ERROR_NO_MEDIA = 100001
    }
}

internal class LocalJWPlayer : JWPlayer {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = LinkedHashMap<EventType, MutableList<EventListener>>()
    private var config: PlayerConfig? = null
    private var state = JWPlayer.PlayerState.IDLE
    private var position = 0.0
    private var fullscreen = false
    private var metadata: List<ExternalMetadata> = emptyList()

    override fun setup(config: PlayerConfig) {
        this.config = config
        state = JWPlayer.PlayerState.IDLE
        position = 0.0
        handler.post {
            if (getPlaylistItem()?.file.isNullOrEmpty()) {
                state = JWPlayer.PlayerState.ERROR
                fire<VideoPlayerEvents.OnErrorListener>(EventType.ERROR) {
                    it.onError(ErrorEvent(this, JWPlayer.ERROR_NO_MEDIA, "No playable media"))
                }
            } else {
                fire<VideoPlayerEvents.OnReadyListener>(EventType.READY) { it.onReady(ReadyEvent(this)) }
                if (config.autostart) play()
            }
        }
    }

    override fun getConfig() = config

    override fun getPlaylistItem() = config?.playlist?.firstOrNull()

    override fun getState() = state

    override fun getPosition() = position

    /**
     * Playing never advances the position in this stub, and only seek moves it. In the JW Player
     * SDK the position follows playback.
     */
    override fun play() {
        if (getPlaylistItem() == null || state == JWPlayer.PlayerState.PLAYING) return
        if (state == JWPlayer.PlayerState.COMPLETE) position = 0.0
        state = JWPlayer.PlayerState.PLAYING
        fire<VideoPlayerEvents.OnPlayListener>(EventType.PLAY) { it.onPlay(PlayEvent(this)) }
    }

    override fun pause() {
        if (state != JWPlayer.PlayerState.PLAYING) return
        state = JWPlayer.PlayerState.PAUSED
        fire<VideoPlayerEvents.OnPauseListener>(EventType.PAUSE) { it.onPause(PauseEvent(this)) }
    }

    override fun stop() {
        state = JWPlayer.PlayerState.IDLE
        position = 0.0
    }

    /**
     * The SDK fires seek events on a seek, but this stub fires none. It only fires the metadata
     * cues passed over and, at or past the duration, completion.
     */
    override fun seek(position: Double) {
        val from = this.position
        this.position = position
        metadata.filter { it.startTime > from && it.startTime <= position }.forEach { cue ->
            fire<VideoPlayerEvents.OnExternalMetadataListener>(EventType.EXTERNAL_METADATA) {
                it.onExternalMetadata(ExternalMetadataEvent(this, cue))
            }
        }
        val duration = getPlaylistItem()?.duration ?: 0
        if (duration > 0 && position >= duration) {
            state = JWPlayer.PlayerState.COMPLETE
            fire<VideoPlayerEvents.OnCompleteListener>(EventType.COMPLETE) { it.onComplete(CompleteEvent(this)) }
        }
    }

    override fun isFullscreen() = fullscreen

    /**
     * This stub only records the flag and ignores allowRotation. The SDK also resizes the player
     * and fires a fullscreen event.
     */
    override fun setFullscreen(fullscreen: Boolean, allowRotation: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun setExternalMetadata(metadata: List<ExternalMetadata>) {
        this.metadata = metadata
    }

    override fun addListener(type: EventType, listener: EventListener) {
        listeners.getOrPut(type) { mutableListOf() }.add(listener)
    }

    override fun removeListener(type: EventType, listener: EventListener) {
        listeners[type]?.remove(listener)
    }

    private inline fun <reified L> fire(type: EventType, call: (L) -> Unit) {
        listeners[type]?.toList()?.filterIsInstance<L>()?.forEach(call)
    }
}
