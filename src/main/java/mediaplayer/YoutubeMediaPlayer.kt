/*
 * Plays one YouTube video in a player view and reports its playback to Zallavan analytics.
 * Construction registers the caller's listener and initializes the view with this object as its
 * listener. When the player is ready, a Zallavan media item is created and the video loads from
 * the start. The last reported second is tracked so that play, pause and end events carry that
 * position, and close releases every item.
 */
package mediaplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import zallavan.analytics.IZallavanMediaPlayer
import zallavan.analytics.ZallavanMediaItem
import zallavan.analytics.ZallavanMediaSettings

/** Starts the YouTube view on the screen's video and times its playback for Zallavan. */
class YoutubeMediaPlayer(
    private val playerData: PlayerData,
    private val playerView: YouTubePlayerView,
    private val playbackListener: YouTubePlayerListener,
) : AbstractYouTubePlayerListener(), IZallavanMediaPlayer {

    /**
     * Every media item created by onReady; close and saveCurrentState act on all of them.
     */
    private val mediaItems = mutableListOf<ZallavanMediaItem>()
    /**
     * Receives play and stop events; null before the player is ready and after close, so events
     * then are ignored.
     */
    private var currentItem: ZallavanMediaItem? = null
    /**
     * Last position the player reported, in seconds.
     */
    private var second = 0f

    init {
        playerView.addYouTubePlayerListener(playbackListener)
        playerView.initialize(this)
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        val settings = ZallavanMediaSettings().apply {
            playerName = "YouTubePlayer"
            playerID = playerData.videoId
            duration = playerData.duration * 1000L
            // A duration of 0 marks a live stream and any other value video on demand. The
            // milliseconds duration above is seconds times 1000, e.g. 120 gives 120000.
            type = if (playerData.duration == 0) {
                ZallavanMediaSettings.MediaType.VIDEO_LIVE
            } else {
                ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND
            }
        }
        currentItem = ZallavanMediaItem.createItem(settings).also { mediaItems += it }
        youTubePlayer.loadVideo(playerData.videoId, 0f)
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        this.second = second
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        when (state) {
            // Seconds become milliseconds, e.g. 12.5 gives 12500. Buffering and the other states
            // report nothing.
            PlayerConstants.PlayerState.PLAYING -> currentItem?.mediaPlay((second * 1000).toLong())
            PlayerConstants.PlayerState.PAUSED, PlayerConstants.PlayerState.ENDED ->
                currentItem?.mediaStop((second * 1000).toLong())
            else -> Unit
        }
    }

    /**
     * Closes and forgets every item, so later state changes reach no item.
     */
    override fun close() {
        playerView.removeYouTubePlayerListener(this)
        mediaItems.forEach { it.close() }
        mediaItems.clear()
        currentItem = null
    }

    /**
     * Only items created so far are saved; before onReady the list is empty and nothing happens.
     */
    override fun saveCurrentState() {
        mediaItems.forEach { it.saveCurrentState() }
    }
}
