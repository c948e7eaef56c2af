/*
 * Closed set of player readiness states, holding only PlayerReady.
 */
package com.jaltevio.video.youtube

sealed class YoutubeReadiness {
    data object PlayerReady : YoutubeReadiness()
}
