/*
 * Drives the app from its start into an article's lead video and checks which player screen takes
 * it. openLeadVideo starts the main activity through the NewsApp rule and navigates the home
 * feed's nav controller to the articles pager with one id. It then reads that article's lead media
 * from the rule's copied data and hands it to the wrapper's openContent, choosing the element type
 * from the media's subType. Each test waits for its player fragment. The JW test polls until
 * playback is PLAYING and watches the window's keep-screen-on flag follow play and pause; the
 * YouTube test raises network availability and the page's ready signals so the library loads the
 * video.
 */
package com.jaltevio.video

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.NavigationIds
import app.feed.ArticleElementType
import com.jaltevio.article.ui.wrapper.ArticleWrapperFragment
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.VideoContent
import org.json.JSONObject
import java.io.File
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.jaltevio.video.jwplayer.JwPlayerFragment
import com.jaltevio.video.youtube.YoutubeFragment
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.view.JWPlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import player.PlayerId
import testing.NewsApp

/** The article's lead video opens its player screen: JW Player for a JW video, YouTube for a YouTube video. */
@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @get:Rule
    val news = NewsApp()

    /** Opens the article, then its lead video the way the article screen does (the lead media's click needs the article content). */
    private fun openLeadVideo(articleId: String): MainActivity {
        val main = news.startMain()
        // The home feed fragment is awaited only to get a nav controller to navigate from.
        val home = news.awaitFragment<HomeFeedFragment>(main)
        // The pager's argument is an array of ids, here holding just this article's id.
        NavHostFragment.findNavController(home)
            .navigate(NavigationIds.actionGlobalArticlesPager, bundleOf("articlesIds" to arrayOf(articleId)))
        val wrapper = news.awaitFragment<ArticleWrapperFragment>(main)
        val video = JSONObject(File(news.data, "articles/android/1/articles/$articleId").readText())
            .getJSONObject("data").getJSONObject("attributes").getJSONObject("leadMedia").getJSONObject("data")
        val a = video.getJSONObject("attributes")
        val content = VideoContent(
            video.getLong("id").toString(), a.getString("title"), a.getString("videoId"), a.getString("subType"),
            a.getString("caption"), a.getInt("duration"), a.getString("brandSafety"),
            video.getJSONObject("links").getString("url").replace("{{baseUrl}}", news.server.baseUrl), null,
        )
        // Any subType other than jwVideo counts as YouTube, so 1301 is expected to carry jwVideo
        // and 1302 anything else.
        val type = if (a.getString("subType") == "jwVideo") ArticleElementType.JW_VIDEO else ArticleElementType.YOUTUBE_VIDEO
        // Only articleId and leadMediaType are set; the other ArticleUi fields keep their
        // defaults.
        wrapper.openContent(ArticleUi(articleId = articleId, leadMediaType = "video"), type, content)
        return main
    }

    /**
     * The infix and binds tighter than !=, so the flags are masked first and a nonzero result
     * means FLAG_KEEP_SCREEN_ON is set.
     */
    private fun keepsScreenOn(main: MainActivity) =
        main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun anArticlesJwVideoPlaysAndPausesInTheJwPlayerScreen() {
        val main = openLeadVideo("1301")
        val fragment = news.awaitFragment<JwPlayerFragment>(main)
        val view = fragment.requireView().findViewById<JWPlayerView>(PlayerId.jw_playerview)
        // Polls until the player exists and reports PLAYING; that player is then used for the URL
        // check and for pause.
        val player = news.await("the video playing") { view.getPlayer()?.takeIf { it.getState() == JWPlayer.PlayerState.PLAYING } }
        assertEquals("${news.server.baseUrl}videos/jw-hV7fQm2x.m3u8", player.getPlaylistItem()!!.file)
        // takeIf turns false into null, so await keeps retrying until the flag is set.
        news.await("the screen kept on") { keepsScreenOn(main).takeIf { it } }
        player.pause()
        // Here takeIf { !it } yields false, a non-null value, which ends the wait once the flag
        // has cleared after pause.
        news.await("the screen let off") { keepsScreenOn(main).takeIf { !it } }
    }

    @Test
    fun anArticlesYoutubeVideoOpensTheYoutubeScreenWithItsId() {
        val main = openLeadVideo("1302")
        val fragment = news.awaitFragment<YoutubeFragment>(main)
        val view = fragment.requireView().findViewById<YouTubePlayerView>(PlayerId.youtube_web_view)
        // The WebView sits somewhere inside the player view, so webView() searches for it;
        // shadowOf exposes the page's JavaScript interfaces and its last loaded URL.
        val page = shadowOf(news.await("the YouTube web player") { view.webView() })
        // the system tells the player's network callbacks that a network is up, as a device does on registering them
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // the test stands in for YouTube's iframe page: it says it is ready through the library's bridge
        val bridge = news.await("the page's bridge") { page.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge? }
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        // The library drives the page through javascript: URLs, so the last one loaded must be the
        // loadVideo call with the id from the article's lead media.
        news.await("the video loaded") { page.lastLoadedUrl?.takeIf { it.startsWith("javascript:loadVideo('dQ4w9WgXcQ'") } }
    }

    /**
     * Returns this view if it is a WebView, otherwise the first WebView found by searching the
     * children in order, depth-first; null when nothing matches.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }
}
