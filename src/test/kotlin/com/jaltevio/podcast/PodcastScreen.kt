package com.jaltevio.podcast

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.media3.common.Player
import app.navigation2.NavigationIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.podcast.ui.PodcastsFragment
import com.solrodor.news.R
import testing.ComposeScreen
import testing.NewsApp
import kotlinx.coroutines.awaitCancellation
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The podcasts tab's Compose screens for the playback tests: finding, waiting for and clicking nodes; the player. */
@OptIn(ExperimentalComposeUiApi::class)
class PodcastScreen(news: NewsApp) : ComposeScreen(news) {
    /**
     * Read anew on each call. It throws while the media service holds no session.
     */
    val player: Player get() = news.mediaService.sessions.first().player

    /** Silent WAV files that the stand-in serves at audio/<id>.wav, long enough to outlast a test on the paced audio track. */
    fun writeAudio(vararg ids: String, seconds: Int = 240) {
        // 8-bit mono PCM at 4000 Hz is one byte per frame. So 240 s is 960,000 bytes, each 0x80,
        // the 8-bit midpoint, which is silence.
        val rate = 4000
        val data = ByteArray(rate * seconds) { 0x80.toByte() }
        // The standard 44-byte WAV header. The RIFF size, 36 + data size, counts everything after
        // its first 8 bytes.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            // The byte rate equals the sample rate and the block align is 1, because each frame is
            // one byte.
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(data.size)
        }.array()
        // Without the directory, writeBytes fails.
        File(news.data, "audio").mkdirs()
        ids.forEach { File(news.data, "audio/$it.wav").writeBytes(header + data) }
    }

    /** Starts the app, opens the podcasts tab, a podcast and [episode], and plays it. */
    fun playEpisode(podcast: String, episode: String) {
        main = news.startMain()
        main.findViewById<BottomNavigationView>(R.id.bnvMain).selectedItemId = NavigationIds.podcastFlow
        news.awaitFragment<PodcastsFragment>(main)
        click(awaitText(podcast))
        click(awaitText(episode))
        // The episode screen's play button acts only once the app's controller has connected to the media session
        // (it drops the command before): pressed until the media service's player has the episode.
        click(awaitText("Play episode"))
        news.await("the episode in the player") {
            // It presses only while the player has no item. Pressing once it has one could pause
            // the playback again.
            if (player.currentMediaItem == null) nodes().firstOrNull { it.text() == "Play episode" }?.let(::click)
            player.currentMediaItem
        }
    }

    /**
     * Returns the player once [check] holds. On a timeout, the failure also gives the player's
     * state, item and error.
     */
    fun awaitPlayer(what: String, check: (Player) -> Boolean) = try {
        news.await(what) { player.takeIf(check) }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message} (state ${player.playbackState}, play when ready ${player.playWhenReady}, item ${player.currentMediaItem?.mediaId}, error ${player.playerError})")
    }

    /**
     * Runs [block] with Compose's infinite animations (a loading wheel's spin) held still, as Compose's own test rule
     * does: under Robolectric's paused looper their endless frames would keep the looper from ever idling.
     */
    @OptIn(InternalComposeUiApi::class)
    fun <R> withStillInfiniteAnimations(block: () -> R): R = WindowRecomposerPolicy.withFactory(
        object : WindowRecomposerFactory {
            // Every window's recomposer gets the policy, so every Compose screen opened in [block]
            // is covered.
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(StillInfiniteAnimations)
        },
        block,
    )

    private object StillInfiniteAnimations : InfiniteAnimationPolicy {
        // Suspends until cancelled, so the animation never asks for a frame.
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
}
