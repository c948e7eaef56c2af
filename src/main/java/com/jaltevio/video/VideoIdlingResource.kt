package com.jaltevio.video

/** Counts the video screens still loading their player, so that tests wait until playback starts. */
class VideoIdlingResource {
    private var pending = 0

    fun isIdle(): Boolean = pending == 0

    fun increment() {
        pending++
    }

    fun decrement() {
        if (pending > 0) pending--
    }
}
