/*
 * Drives one episode through the UI from start to finish. It plays the episode and checks both the
 * media service's player and the mini player. It then uses the tagged player controls to pause,
 * seek while paused, resume and skip to the next episode. Last, it leaves the podcasts tab and
 * reopens the full player from the mini player. Every click is followed by a wait on the player or
 * on screen text, because each control's effect reaches the media service's player later.
 */
package com.jaltevio.podcast

import android.view.View
import app.main.res.ViewIds
import app.navigation2.NavigationIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solrodor.news.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.NewsApp

/** Playing an episode from the podcasts tab: the media service's player, the mini player, the player's controls, the full player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class PodcastPlaybackTest {
    @get:Rule
    val news = NewsApp()
    private val screen = PodcastScreen(news)

    @Test
    fun playingAnEpisodeShowsTheMiniPlayerAndThePlayerControlsActOnTheMediaService() = with(screen) {
        withStillInfiniteAnimations {
            writeAudio("ht-002", "ht-001")
            playEpisode("Harbour Talk", "The new harbour wall")
            // Checking the media id makes sure the chosen episode is playing, ht-002, and not the
            // other file written above.
            awaitPlayer("the episode playing in the media service") { it.isPlaying && it.currentMediaItem?.mediaId == "ht-002" }
            val mini = news.awaitView(main, ViewIds.mcvMediaMiniPlayer)
            awaitText("The new harbour wall", mini)

            click(awaitTag("playerPlayPause"))
            awaitPlayer("paused") { !it.playWhenReady }
            // While paused, the play/pause control offers to play the episode.
            awaitText("Play episode")
            val before = player.currentPosition
            click(awaitTag("playerSeekForward"))
            // Only a change of position is checked here; the 30-second size of the step is checked
            // by the notification test.
            awaitPlayer("the paused position moved by the seek") { it.currentPosition != before }
            click(awaitTag("playerPlayPause"))
            awaitPlayer("resumed") { it.playWhenReady }
            click(awaitTag("playerSkipNext"))
            // ht-001 is the podcast's other episode, reached as the next one.
            awaitPlayer("the next episode") { it.currentMediaItem?.mediaId == "ht-001" }
            awaitText("After the storm", mini)

            main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.homeFeedFlow
            // The lambda returns Unit once no node is tagged fullPlayer and null otherwise, so
            // await waits until the home tab has closed the full player.
            news.await("the full player closed") { if (nodes().none { it.tag() == "fullPlayer" }) Unit else null }
            // The mini player still shows the current episode outside the podcasts tab, and
            // clicking it opens the full player on that episode.
            click(awaitText("After the storm", mini))
            awaitTag("fullPlayer")
            awaitTag("episode:ht-001")
            Unit
        }
    }
}
