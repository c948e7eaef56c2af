/*
 * Robolectric tests that open articles through the main activity's navigation and act on their
 * content blocks: a gallery and its photo detail, a web link, an in-app article link and a tag,
 * the share action and comment count, a larger font scale, and closed comments. openArticle starts
 * a fresh main activity and navigates to the article. block scrolls the content list position by
 * position until a block matches, and tapLink presses a link span by feeding touch events to the
 * paragraph's movement method.
 */
package com.jaltevio.article

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.HomeFeedItem
import app.navigation2.NavigationIds
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.gallery.detail.PhotoDetailFragment
import com.jaltevio.gallery.list.PhotoGalleryFragment
import com.jaltevio.teaser.adapter.TeaserListAdapter
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.jaltevio.topic.ui.single.SingleTopicFragment
import com.solrodor.news.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** Jobs 3, 4 and 5 of article reading: the gallery and photo detail, links and tags, share and text size (article 1201). */
@RunWith(RobolectricTestRunner::class)
class ArticleMediaLinksTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun aGalleryOpensFromTheArticleWithItsPhotosAndAPhotoOpensInTheDetailView() {
        val main = openArticle()
        blockWithText(main, "Festival gallery").performClick()
        val gallery = news.awaitFragment<PhotoGalleryFragment>(main)
        // The gallery's photo list is told apart from other lists in its view by holding at least
        // three items.
        val photos = news.await("the gallery's photos") { recyclerViews(gallery.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) >= 3 } }
        news.await("the first photo") { photos.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        news.awaitFragment<PhotoDetailFragment>(main)
    }

    @Test
    fun linksOpenTheAppsScreenOrTheBrowserAndATagOpensItsTopic() {
        val main = openArticle()
        tapLink(paragraph(main, "Tide tables"), "Tide tables")
        // nextStartedActivity is null until an activity start is recorded, so await polls until
        // the tap has fired the browser intent.
        val browser = news.await("the browser intent") { shadowOf(news.app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.org/tides", browser.dataString)
        tapLink(paragraph(main, "New ferry route"), "New ferry route")
        // The in-app link swaps the shown article for 1002; back must bring 1201 again before the
        // tag is looked for.
        news.await("the linked article") { articleShown(main)?.takeIf { it.articleId == "1002" } }
        main.onBackPressedDispatcher.onBackPressed()
        news.await("the article again") { articleShown(main)?.takeIf { it.articleId == "1201" } }
        // The tag block may hold other text, so the tap goes to the text view whose text is
        // exactly Festivals.
        blockWithText(main, "Festivals").let { tags -> news.texts(tags).first { it.text.toString() == "Festivals" } }.performClick()
        val topic = news.awaitFragment<SingleTopicFragment>(main)
        assertEquals("Festivals", topic.requireArguments().getString("activityTitle"))
        // Polls until the topic's teaser list holds at least one article; ifEmpty turns an empty
        // list into null so await keeps waiting.
        val teasers = news.await("the tag's teasers") {
            (topic.view?.findViewById<RecyclerView>(R.id.rvTopicFragment)?.adapter as? TeaserListAdapter)?.currentTeasers
                ?.filterIsInstance<HomeFeedItem.Article>()?.map { it.articleUi.articleId }?.ifEmpty { null }
        }
        assertEquals(listOf("1201", "1301", "1302"), teasers)
    }

    /** 1001 has no owner URL: its share URL (and the action bar's comment count, looked up by it) comes from its URL. */
    @Test
    fun shareGivesTheTitleAndUrlAndTheTextSizeSettingIsKept() {
        val main = openArticle("1001")
        val bar = block(main) { it.findViewById<View>(res.ViewIds.btnActionBarShare)?.isShown == true }
        // The expected count comes from the stub server's comment container and leaves out deleted
        // comments, so it follows whatever the fixture holds.
        val count = news.server.comments.container("jaltevio-prod-1001").comments.count { !it.deleted }
        assertEquals("$count", news.await("the comment count") { bar.findViewById<TextView>(res.ViewIds.btnActionBarComments).text.toString().ifEmpty { null } })
        bar.findViewById<View>(res.ViewIds.btnActionBarShare).performClick()
        val chooser = news.await("the share intent") { shadowOf(news.app).nextStartedActivity }
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Storm Ciara brings flooding to northern towns", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://www.jaltevio.example/top-stories/article-1001"))

        // Each openArticle starts a new main activity; this one reads the paragraph at the default
        // font scale, and the next one reads it after setFontScale so the new layout uses the
        // larger scale.
        val normal = paragraph(openArticle()).textSize
        RuntimeEnvironment.setFontScale(1.3f)
        val reopened = openArticle()
        val scaled = paragraph(reopened).textSize
        assertTrue("$scaled > $normal", scaled > normal)
        // At font scale 1.3 a 17sp text size becomes 17 × 1.3 × density pixels, which
        // applyDimension gives from the reopened activity's display metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, reopened.resources.displayMetrics), scaled, 0.01f)
    }

    /** 1301 takes no comments: its comments button says so in the hint colours, not the article's. */
    @Test
    fun anArticleWithoutCommentsShowsItsCommentsButtonClosed() {
        val main = openArticle("1301")
        val button = news.texts(blockWithText(main, "Comments are closed")).first { it.text.toString() == "Comments are closed" }
        // Compares the closed button's colour with the HintLayer_Foreground colour resource as
        // resolved by this activity.
        assertEquals(main.getColor(R.color.HintLayer_Foreground), button.currentTextColor)
    }

    private fun openArticle(id: String = "1201"): FragmentActivity {
        val main = news.startMain()
        val home = news.awaitFragment<HomeFeedFragment>(main)
        // Navigates with the global single-article action and the article id; the home feed
        // fragment serves only to reach the nav controller.
        NavHostFragment.findNavController(home).navigate(NavigationIds.actionGlobalSingleArticle, bundleOf("articleId" to id))
        news.await("the article") { articleShown(main) }
        return main
    }

    /**
     * Null until a resumed fragment whose class is named ArticleDetailFragment exists, so callers
     * poll it through await; the match is by simple name, not by type.
     */
    private fun articleShown(main: FragmentActivity): ArticleUi? =
        news.fragments(main.supportFragmentManager.fragments)
            .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
            ?.arguments?.let { args: Bundle -> args.getParcelable<ArticleUi>("articleUi") }

    private fun blockWithText(main: FragmentActivity, text: String): View =
        block(main) { view -> news.texts(view).any { it.text.toString().contains(text) } }

    private fun block(main: FragmentActivity, matches: (View) -> Boolean): View {
        // The content list is the first RecyclerView in the window with more than four items,
        // which keeps shorter lists elsewhere on screen from being picked.
        val list = news.await("the article's content") { recyclerViews(main.window.decorView).firstOrNull { (it.adapter?.itemCount ?: 0) > 4 } }
        // Scrolls to each position in turn, since only bound holders can be checked;
        // firstNotNullOf throws if no block matches, which fails the test.
        return (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            val holder = news.await("content block $position") { list.findViewHolderForAdapterPosition(position) }
            holder.itemView.takeIf(matches)
        }
    }

    private fun paragraph(main: FragmentActivity, text: String = "Organisers expect"): TextView =
        news.texts(blockWithText(main, text)).first { it.text.contains(text) }

    /** Taps the link [label] in [view] through the view's own movement method. */
    private fun tapLink(view: TextView, label: String) {
        // Assumes the paragraph's text is Spannable; the span is the URLSpan whose covered text
        // equals the label, and first throws when none does.
        val text = view.text as Spannable
        val span = text.getSpans(0, text.length, URLSpan::class.java).first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == label }
        val layout = news.await("the paragraph's layout") { view.layout }
        // Scans each line and each pixel column for the first x whose character offset falls
        // inside the span; layout coordinates leave out padding, so totalPaddingLeft is added to
        // x, and totalPaddingTop to y below.
        val (line, x) = (0 until layout.lineCount).firstNotNullOf { line ->
            (0 until view.width).firstOrNull { x -> layout.getOffsetForHorizontal(line, x.toFloat()) in text.getSpanStart(span) until text.getSpanEnd(span) }
                ?.let { x -> line to x + view.totalPaddingLeft.toFloat() }
        }
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap; the movement method's own
        // handling is what opens the link.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            view.movementMethod.onTouchEvent(view, text, MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /**
     * Collects RecyclerViews depth first in child order, without looking inside a RecyclerView's
     * own children.
     */
    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
