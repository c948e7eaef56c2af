/*
 * A Robolectric test that opens the first teaser's article and checks where the detail list places
 * its advert slots among paragraphs. It then checks that the first slot holds a filled ad view of
 * the expected unit and height. Before each test, the recorded ad requests are cleared and ten
 * text paragraphs are written into the stored article; after each test, media sessions are
 * released.
 */
package app.advert

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.jaltevio.main.ui.main.MainActivity
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp
import testing.releaseMediaSessions
import java.io.File

/** An article's advert placements, from the app's start with the news API and ad server stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ArticleAdvertsTest {
    @get:Rule
    val news = NewsApp()

    @Before
    fun giveTheFirstArticleTwelveParagraphs() {
        AdManagerAdView.requests.clear()
        // Each block ends with ", " so the ten can be inserted at the start of the included array,
        // ahead of its existing first entry.
        val paragraphs = (1..10).joinToString("") { """{"data": {"type": "text", "attributes": {"body": "Paragraph $it of the flood report."}}}, """ }
        File(news.data, "articles/android/1/articles/1001").apply { writeText(readText().replace("\"included\": [", "\"included\": [$paragraphs")) }
    }

    @After
    fun release() = releaseMediaSessions()

    @Test
    fun anArticleShowsItsAdvertSlotsAfterTheConfiguredParagraphsFilledByTheAdServer() {
        val main = news.startMain()
        news.awaitTeaser(main).performClick()
        val detail = news.await("the article") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
        }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.rvArticleDetail)
        val adapter = list.adapter!!
        // the adapter's view types: 2 a paragraph; 8, 23 and 17 the slots of the article's ad configs
        val types = news.await("the article's advert slots") {
            (0 until adapter.itemCount).map(adapter::getItemViewType).takeIf { it.containsAll(listOf(8, 23, 17)) }
        }
        // Counts the paragraph items (view type 2) before each slot's first index. For example,
        // types [2, 2, 2, 8, ...] give take(3) and a count of 3, so the slots must follow the 3rd,
        // 7th and 10th paragraphs.
        assertEquals(listOf(3, 7, 10), listOf(8, 23, 17).map { slot -> types.take(types.indexOf(slot)).count { it == 2 } })

        val slot = types.indexOf(8)
        // The list binds view holders only for laid-out positions, so the slot must be scrolled
        // into view before findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(slot)
        val ad = news.await("the MPU slot's filled ad") {
            // An ad view counts as filled once it has a child; the wait lasts until the ad
            // server's answer adds one.
            list.findViewHolderForAdapterPosition(slot)?.itemView?.let(::adViews)?.firstOrNull { it.childCount > 0 }
        }
        // The filled view's unit must match a recorded request and carry the site's unit prefix.
        assertTrue(AdManagerAdView.requests.any { it.adUnitId == ad.adUnitId && it.adUnitId.startsWith("/1234/jaltevio") })
        // 250 dp in pixels, truncated: at density 2 this is 500.
        assertEquals((250 * main.resources.displayMetrics.density).toInt(), ad.getChildAt(0).layoutParams.height)
    }


    /**
     * Depth-first collection of every AdManagerAdView in a view tree; the children of an
     * AdManagerAdView itself are not searched.
     */
    private fun adViews(view: View): List<AdManagerAdView> = when (view) {
        is AdManagerAdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { adViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
