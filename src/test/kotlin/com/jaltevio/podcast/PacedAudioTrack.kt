package com.jaltevio.podcast

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * Robolectric's audio track counts every frame written as played, so ExoPlayer's audio renderer empties the whole
 * loaded buffer into it at once and, with nothing left unread and nothing pending, reports not ready while the load
 * control, counting from a position that has not moved, sees its buffer full and stops loading: the player stays
 * buffering. This track plays its frames at its sample rate on Robolectric's clock, like a device's.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * A Double carries the fractions of a frame between polls: 7 ms at 44100 Hz is 308.7 frames.
     */
    private var played = 0.0
    /**
     * -1 means not yet polled: the first poll only starts the clock.
     */
    private var polledAt = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        // The head moves only while playing. For example, 250 ms at 4000 Hz is 1000 frames.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && polledAt >= 0) played += (now - polledAt) * track.sampleRate / 1000.0
        polledAt = now
        // Never past the frames written, so the head can't run ahead of the data.
        played = minOf(played, super.getPlaybackHeadPosition().toDouble())
        return played.toInt()
    }
}
