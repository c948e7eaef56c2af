/*
 * Executes the player store's side effects as an MVIKotlin CoroutineExecutor on the given
 * dispatcher. Intents call analytics methods delegated to the injected VideoAnalytics and publish
 * labels that the fragment's handleSideEffect turns into view actions. A single isReady flag, set
 * by pause and cleared by errors, decides whether SetLoadingState shows or hides the loading view.
 */
package com.jaltevio.video.jwplayer

import app.analytics3.VideoAnalytics
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerIntent
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerLabel
import com.jaltevio.video.jwplayer.JwPlayerStore2.JwPlayerState
import com.jaltevio.video.util.VideoInput
import dispatchers.AppDispatcher
import config.FlavorConfig
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class JwPlayerStore(
    private val mainContext: AppDispatcher,
    private val analytics: VideoAnalytics,
    private val flavorConfig: FlavorConfig,
) : CoroutineExecutor<JwPlayerIntent, PlayerAction, JwPlayerState, PlayerCommand, JwPlayerLabel>(
        mainContext,
    ),
    VideoAnalytics by analytics {

    private var isReady: Boolean = false

    private fun emitPlaybackState() {
        if (this.isReady) publish(JwPlayerLabel.HideLoadingView) else publish(JwPlayerLabel.ShowLoadingView)
    }

    /**
     * Tracks initiation before publishing, so the analytics event precedes any player setup.
     */
    private fun loadVideo(videoInput: VideoInput, contentUrl: String) {
        trackInitiated()
        publish(JwPlayerLabel.PlayVideo(buildPlayerConfig(videoInput, contentUrl)))
    }

    private fun buildPlayerConfig(videoInput: VideoInput, contentUrl: String): PlayerConfig {
        val videoId = videoInput.content.videoId
        val title = videoInput.content.title
        val headline = videoInput.articleUi.displayHeadline
        var url = videoInput.content.getUrl()
        val duration = videoInput.content.getDuration()

        // Uses the template when the content URL is empty. With a template containing %s and
        // videoId abc, the id replaces %s.
        if (url.isEmpty()) url = String.format(contentUrl, videoId)

        val playlistItem =
            PlaylistItem.b_2()
                .o(url)
                .K(title)
                .h(headline)
                .j(duration)
                .e()

        return PlayerConfig.c_2()
            .C(listOf(playlistItem))
            .c(true)
            .d(true)
            .f()
    }

    /**
     * Idle dispatches a setup command carrying the flavor region.
     */
    override fun executeAction(action: PlayerAction, getState: () -> JwPlayerState) = when (action) {
        PlayerAction.Idle -> dispatch(PlayerCommand.SetupPlayerCommand(flavorConfig.flavorRegion))
    }

    override fun executeIntent(intent: JwPlayerIntent, getState: () -> JwPlayerState) = when (intent) {
        is JwPlayerIntent.SetupPlayer -> this.loadVideo(intent.videoInput, intent.contentUrl)

        JwPlayerIntent.TrackVideoLoad -> this.trackPlayerLoaded()

        // Milestones are registered only once content starts, through the SetupMilestone label.
        JwPlayerIntent.TrackVideoContentStart ->
            this.trackStarted().also { publish(JwPlayerLabel.SetupMilestone) }

        is JwPlayerIntent.TrackVideoProgress -> this.trackProgress(intent.videoMetadataId)

        // Completion is tracked first, and then ClosePlayer makes the fragment navigate up.
        JwPlayerIntent.TrackVideoCompleted ->
            trackCompleted().also { publish(JwPlayerLabel.ClosePlayer) }

        is JwPlayerIntent.TrackVideoError ->
            trackPlayerError(intent.errorCode.toString()).also { this.isReady = false }

        // Marking the player ready on pause makes a later SetLoadingState hide the loader.
        JwPlayerIntent.SetVideoPaused -> { this.isReady = true }

        JwPlayerIntent.SetLoadingState -> emitPlaybackState()
    }
}
