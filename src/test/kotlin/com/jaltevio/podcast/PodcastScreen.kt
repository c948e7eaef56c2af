package com.jaltevio.podcast

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import app.navigation2.NavigationIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.podcast.ui.PodcastsFragment
import com.solrodor.news.R
import testing.NewsApp
import kotlinx.coroutines.awaitCancellation
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The podcasts tab's Compose screens for the playback tests: finding, waiting for and clicking nodes; the player. */
@OptIn(ExperimentalComposeUiApi::class)
class PodcastScreen(private val news: NewsApp) {
    lateinit var main: MainActivity

    val player: Player get() = news.mediaService.sessions.first().player

    /** Silent WAV files that the stand-in serves at audio/<id>.wav, long enough to outlast a test on the paced audio track. */
    fun writeAudio(vararg ids: String, seconds: Int = 240) {
        val rate = 4000
        val data = ByteArray(rate * seconds) { 0x80.toByte() }
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate); putShort(1); putShort(8)
            put("data".toByteArray()); putInt(data.size)
        }.array()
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
            if (player.currentMediaItem == null) nodes().firstOrNull { it.text() == "Play episode" }?.let(::click)
            player.currentMediaItem
        }
    }

    fun awaitPlayer(what: String, check: (Player) -> Boolean) = try {
        news.await(what) { player.takeIf(check) }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message} (state ${player.playbackState}, play when ready ${player.playWhenReady}, item ${player.currentMediaItem?.mediaId}, error ${player.playerError})")
    }

    private fun roots(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> {
            Snapshot.sendApplyNotifications()
            view.measureAndLayoutForTest()
            listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    fun nodes(view: View = main.window.decorView) = roots(view).flatMap { nodes(it) }

    fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    fun awaitText(text: String, view: View? = null): SemanticsNode =
        news.await("'$text' on screen") { nodes(view ?: main.window.decorView).firstOrNull { it.text() == text } }

    fun awaitTag(tag: String): SemanticsNode = news.await("tag $tag") { nodes().firstOrNull { it.tag() == tag } }

    /** Clicks [node] or, for a text inside a clickable, its clickable parent. */
    fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Waits for [text] in the lazy list tagged [list], scrolling the list down a step each time that it isn't composed yet. */
    fun awaitTextInList(list: String, text: String): SemanticsNode = news.await("'$text' in $list") {
        val found = nodes().firstOrNull { it.text() == text }
        if (found == null) nodes().firstOrNull { it.tag() == list }?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100f)
        found
    }

    /**
     * Runs [block] with Compose's infinite animations (a loading wheel's spin) held still, as Compose's own test rule
     * does: under Robolectric's paused looper their endless frames would keep the looper from ever idling.
     */
    @OptIn(InternalComposeUiApi::class)
    fun <R> withStillInfiniteAnimations(block: () -> R): R = WindowRecomposerPolicy.withFactory(
        object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(StillInfiniteAnimations)
        },
        block,
    )

    private object StillInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
}
