/*
 * Plays an episode with notifications allowed, waits for the notification titled with that
 * episode, and then sends its Pause and Forward actions to the media service as start commands.
 * Each step waits on the player's state instead of asserting at once, because the effects of a
 * command arrive later on the looper. Pressing a button by its action intent stands in for a tap
 * on the system's notification.
 */
package com.jaltevio.podcast

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** The media notification of a playing episode: its title, and its pause and forward buttons acting on the player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PacedAudioTrack::class])
class MediaNotificationTest {
    @get:Rule
    val news = NewsApp()
    private val screen = PodcastScreen(news)

    @Test
    fun theMediaNotificationShowsTheEpisodeAndItsControlsActOnThePlayer() = with(screen) {
        withStillInfiniteAnimations {
            // The permission is granted before playback, so it is in place by the time the
            // notification is posted.
            shadowOf(news.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            writeAudio("ht-002", "ht-001")
            playEpisode("Harbour Talk", "The new harbour wall")
            awaitPlayer("the episode playing") { it.isPlaying }

            val manager = shadowOf(news.app.getSystemService(NotificationManager::class.java))
            val notification = news.await("media notification") {
                // Matching on the title picks this episode's notification out of any others the
                // app has posted; the lambda yields null until it appears, so await keeps polling.
                manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "The new harbour wall" }
            }
            fun press(title: String) {
                val action = notification.actions.first { it.title.toString() == title }
                // The action's saved intent is the one its PendingIntent would send. Handing it to
                // onStartCommand with start id 1 runs the same path as a real tap.
                news.mediaService.onStartCommand(shadowOf(action.actionIntent).savedIntent, 0, 1)
            }
            press("Pause")
            awaitPlayer("paused") { !it.playWhenReady }
            // The position is read only after the pause has been seen, so the seek is measured
            // from a position that is not moving.
            val before = player.currentPosition
            // For example, if before is 12 000 ms, the check passes for positions from 42 000 to
            // 43 000 ms.
            press("Forward 30 seconds")
            // [before] may miss the last few ms that the player played before its pause reached it.
            awaitPlayer("30 s further") { it.currentPosition - before in 30_000L..31_000L }
            // The expression body returns what the block returns, so ending with Unit keeps the
            // test method void, as JUnit requires.
            Unit
        }
    }
}
