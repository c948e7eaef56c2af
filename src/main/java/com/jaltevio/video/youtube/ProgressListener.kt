/*
 * Callback that receives each playback percentage milestone as it is crossed.
 */
package com.jaltevio.video.youtube

interface ProgressListener {
    fun onPercentReached(percent: Int)
}
