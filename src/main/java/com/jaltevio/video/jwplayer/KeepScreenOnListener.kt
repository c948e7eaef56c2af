/*
 * Keeps the screen awake while content or an ad plays by setting FLAG_KEEP_SCREEN_ON on the given
 * window. It clears the flag on pause, completion, skip or error. Construction registers this one
 * instance for nine player and ad event types, and unregisterListeners removes the same nine. When
 * the player is null, neither step does anything and the flag is never changed.
 */
package com.jaltevio.video.jwplayer

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.events.AdCompleteEvent
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.AdPauseEvent
import com.jwplayer.pub.api.events.AdPlayEvent
import com.jwplayer.pub.api.events.AdSkippedEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.EventType.AD_COMPLETE
import com.jwplayer.pub.api.events.EventType.AD_ERROR
import com.jwplayer.pub.api.events.EventType.AD_PAUSE
import com.jwplayer.pub.api.events.EventType.AD_PLAY
import com.jwplayer.pub.api.events.EventType.AD_SKIPPED
import com.jwplayer.pub.api.events.EventType.COMPLETE
import com.jwplayer.pub.api.events.EventType.ERROR
import com.jwplayer.pub.api.events.EventType.PAUSE
import com.jwplayer.pub.api.events.EventType.PLAY
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents

/**
 * @param jwPlayer  the player to listen for state change events on
 * @param window    the window that we may toggle the keep screen on flag on
 */

class KeepScreenOnListener(private val jwPlayer: JWPlayer?, private val window: Window) :
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnCompleteListener,
    VideoPlayerEvents.OnErrorListener,
    AdvertisingEvents.OnAdPlayListener,
    AdvertisingEvents.OnAdPauseListener,
    AdvertisingEvents.OnAdCompleteListener,
    AdvertisingEvents.OnAdSkippedListener,
    AdvertisingEvents.OnAdErrorListener {

    /**
     * Registration happens during construction, so events can arrive as soon as the instance
     * exists. Each type added here must also be removed in unregisterListeners.
     */
    init {
        jwPlayer?.apply {
            addListener(PLAY, this@KeepScreenOnListener)
            addListener(PAUSE, this@KeepScreenOnListener)
            addListener(COMPLETE, this@KeepScreenOnListener)
            addListener(ERROR, this@KeepScreenOnListener)
            addListener(AD_PLAY, this@KeepScreenOnListener)
            addListener(AD_PAUSE, this@KeepScreenOnListener)
            addListener(AD_SKIPPED, this@KeepScreenOnListener)
            addListener(AD_COMPLETE, this@KeepScreenOnListener)
            addListener(AD_ERROR, this@KeepScreenOnListener)
        }
    }

    /**
     * addFlags and clearFlags set or clear bits on the window attributes. Repeated play events, or
     * a pause followed by a completion, leave the flag in the same state.
     */
    private fun setKeepScreenOn(enable: Boolean) {
        if (enable) {
            window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Mirrors the nine registrations in init. A type missing here would leave the player holding
     * this listener, and through it the window.
     */
    fun unregisterListeners() {
        jwPlayer?.apply {
            removeListener(PLAY, this@KeepScreenOnListener)
            removeListener(PAUSE, this@KeepScreenOnListener)
            removeListener(COMPLETE, this@KeepScreenOnListener)
            removeListener(ERROR, this@KeepScreenOnListener)
            removeListener(AD_PLAY, this@KeepScreenOnListener)
            removeListener(AD_PAUSE, this@KeepScreenOnListener)
            removeListener(AD_SKIPPED, this@KeepScreenOnListener)
            removeListener(AD_COMPLETE, this@KeepScreenOnListener)
            removeListener(AD_ERROR, this@KeepScreenOnListener)
        }
    }

    /**
     * Only onPlay and onAdPlay turn the flag on. Every other handler turns it off.
     */
    override fun onPlay(playEvent: PlayEvent) = setKeepScreenOn(true)

    override fun onComplete(completeEvent: CompleteEvent) = setKeepScreenOn(false)

    override fun onError(errorEvent: ErrorEvent) = setKeepScreenOn(false)

    /**
     * Ads count as playback too, so the screen stays on during an ad before or between content.
     */
    override fun onAdPlay(adPlayEvent: AdPlayEvent) = setKeepScreenOn(true)

    override fun onAdError(adErrorEvent: AdErrorEvent) = setKeepScreenOn(false)

    /**
     * Pausing lets the screen time out normally. The flag returns only when a later play event
     * arrives.
     */
    override fun onPause(pauseEvent: PauseEvent) = setKeepScreenOn(false)

    /**
     * A skipped ad clears the flag. If content then starts, its PLAY event sets it again.
     */
    override fun onAdSkipped(adSkippedEvent: AdSkippedEvent) = setKeepScreenOn(false)

    override fun onAdComplete(adCompleteEvent: AdCompleteEvent) = setKeepScreenOn(false)

    override fun onAdPause(adPauseEvent: AdPauseEvent) = setKeepScreenOn(false)
}
