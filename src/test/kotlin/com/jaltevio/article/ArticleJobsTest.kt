package com.jaltevio.article

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.NavigationIds
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Swiping in the article pager moves to the next and previous article of the list it was opened from. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun swipingMovesToTheNextAndPreviousArticleOfTheList() {
        val main = news.startMain()
        val home = news.awaitFragment<HomeFeedFragment>(main)
        news.awaitTeaser(main) // the feed's list, which holds the three articles, is stored
        NavHostFragment.findNavController(home)
            .navigate(NavigationIds.actionGlobalArticlesPager, bundleOf("articlesIds" to arrayOf("1001", "1002", "1003")))
        // Waits for the pager to rest on the first id before paging.
        val pager = awaitSettled(main, "1001")
        // Each change of current item is followed by a wait for the pager to be idle on the
        // expected article.
        pager.currentItem = pager.currentItem + 1
        awaitSettled(main, "1002")
        pager.currentItem = pager.currentItem - 1
        awaitSettled(main, "1001")
    }

    /** The pager at rest (the wrapper places its start item after the articles load), showing article [id]. */
    private fun awaitSettled(main: FragmentActivity, id: String): ViewPager2 = news.await("the pager at rest on article $id") {
        // Only a pager with more than one item that is idle counts, and only while the resumed
        // article has id [id].
        viewPagers(main.window.decorView)
            .firstOrNull { (it.adapter?.itemCount ?: 0) > 1 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE }
            ?.takeIf { articleShown(main)?.articleId == id }
    }

    /**
     * The class is matched by simple name. "Resumed" picks the page on screen, not neighbouring
     * pages the pager keeps. Null when there is no such fragment or argument.
     */
    private fun articleShown(main: FragmentActivity): ArticleUi? =
        news.fragments(main.supportFragmentManager.fragments)
            .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
            ?.arguments?.let { args: Bundle -> args.getParcelable<ArticleUi>("articleUi") }

    /**
     * Depth-first search of the view tree, for every ViewPager2 in it.
     */
    private fun viewPagers(view: View): List<ViewPager2> = when (view) {
        is ViewPager2 -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { viewPagers(view.getChildAt(it)) }
        else -> emptyList()
    }
}
