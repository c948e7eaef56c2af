package com.jaltevio.article

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation2.NavigationIds
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.gallery.detail.PhotoDetailFragment
import com.jaltevio.gallery.list.PhotoGalleryFragment
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp

/** Jobs 2, 3 and 5 of the article screens, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    @get:Rule
    val news = NewsApp()

    @Test
    fun swipingMovesToTheNextAndPreviousArticleOfTheList() {
        val main = news.startMain()
        val home = news.awaitFragment<HomeFeedFragment>(main)
        NavHostFragment.findNavController(home)
            .navigate(NavigationIds.actionGlobalArticlesPager, bundleOf("articlesIds" to arrayOf("1001", "1002", "1003")))
        assertEquals("1001", articleShown(main).articleId)
        val pager = news.await("the pager") { viewPagers(main.window.decorView).firstOrNull { (it.adapter?.itemCount ?: 0) > 1 } }
        pager.currentItem = pager.currentItem + 1
        news.await("the next article") { articleShown(main).takeIf { it.articleId == "1002" } }
        pager.currentItem = pager.currentItem - 1
        news.await("the previous article") { articleShown(main).takeIf { it.articleId == "1001" } }
    }

    private fun articleShown(main: FragmentActivity): ArticleUi = news.await("the article") {
        news.fragments(main.supportFragmentManager.fragments)
            .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
            ?.arguments?.let { args: Bundle -> args.getParcelable<ArticleUi>("articleUi") }
    }

    private fun viewPagers(view: View): List<ViewPager2> = when (view) {
        is ViewPager2 -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { viewPagers(view.getChildAt(it)) }
        else -> emptyList()
    }
}
