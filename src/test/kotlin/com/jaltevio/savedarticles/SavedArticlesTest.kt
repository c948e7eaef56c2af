/*
 * Exercises saving articles for a signed-in reader, either from a feed teaser or from the article
 * screen. It checks the saved articles list, its survival across an activity restart, removal, and
 * opening a saved article while the server answers 503. Saves are confirmed in Realm through
 * savedIds, and teasers are mapped back to article ids through their TeaserListAdapter item.
 * Helpers climb from a button to its row, the direct child of a RecyclerView, and scroll lists
 * until a wanted view is laid out.
 */
package com.jaltevio.savedarticles

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.view.HomeFeedItem
import app.navigation2.NavigationFlow
import app.storage.UserInfoStore
import com.jaltevio.data.news.db.savedarticles.SavedArticlesDbo
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.savedarticles.ui.SavedArticlesFragment
import com.jaltevio.teaser.adapter.TeaserListAdapter
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import feed.Ids
import kotlinx.coroutines.runBlocking
import news.di.RealmModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Saved articles from the app's start, for a signed-in reader, with the news API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SavedArticlesTest {
    @get:Rule
    val news = NewsApp()

    private val realm by lazy { RealmModule.provideRealm(RealmModule.provideRealmConfiguration(news.app)) }

    /**
     * Runs before each test, so every test starts with reader-1 signed in.
     */
    @Before
    fun signIn() = runBlocking {
        UserInfoStore(news.app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true))
    }

    @Test
    fun savingFromATeaserAddsItRemovingTakesItAwayAndTheListIsKeptAcrossARestart() {
        var main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        val articleId = saveFirstTeaser(main)

        openSavedArticles(main)
        // Requires exactly one saved teaser, and it must be this article.
        news.await("the saved article") { savedTeasers(main).takeIf { it.map(::articleOf) == listOf(articleId) } }

        main.finish()
        // A new activity, so the list shown must come from stored data, not the earlier screen's
        // state.
        main = news.startMain()
        openSavedArticles(main)
        val teaser = news.await("the saved article after a restart") {
            savedTeasers(main).singleOrNull()?.takeIf { articleOf(it) == articleId }
        }

        // The bookmark button on a saved teaser toggles the save off.
        teaser.findViewById<View>(Ids.btnTeaserSavedArticles).performClick()
        news.awaitText(main, "No saved articles yet")
        // savedTeasers also returns an empty list when the list isn't shown.
        assertEquals(emptyList<View>(), savedTeasers(main))
    }

    @Test
    fun savingFromTheArticleAddsItAndRemovingItThereTakesItAway() {
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        val articleId = openFirstTeaser(main)
        clickArticleSave(main, articleId)
        news.await("the saved row") { savedIds().takeIf { articleId in it } }
        openSavedArticles(main)
        news.await("the saved article") { savedTeasers(main).takeIf { it.map(::articleOf) == listOf(articleId) } }

        // Back from the saved list to the same article, whose save button now removes it.
        main.onBackPressedDispatcher.onBackPressed()
        clickArticleSave(main, articleId)
        news.await("the saved row removed") { savedIds().takeIf { articleId !in it } }
        openSavedArticles(main)
        news.awaitText(main, "No saved articles yet")
    }

    @Test
    fun aSavedArticleOpensAlsoWithTheServerDown() {
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        val articleId = saveFirstTeaser(main)

        // Only later requests fail; the article was saved while the server still answered.
        news.server.failWith(503)
        openSavedArticles(main)
        news.await("the saved article") { savedTeasers(main).singleOrNull() }.performClick()
        val article = news.await("the article screen") {
            // The article screen is the resumed fragment, other than the saved list, whose
            // arguments mention the article id.
            news.fragments(main.supportFragmentManager.fragments)
                .firstOrNull { it.isResumed && it !is SavedArticlesFragment && articleId in argumentValues(it) }
        }
        news.await("the article's view") { article.view?.takeIf { it.isShown } }
    }

    /**
     * Rows without an article are skipped.
     */
    private fun savedIds(): List<String> =
        realm.query(SavedArticlesDbo::class).find().mapNotNull { it.articleDbo?.articleId }

    /**
     * Clicks the whole teaser row, not the bookmark inside it, which opens the article.
     */
    private fun openFirstTeaser(main: MainActivity): String {
        val bookmark = firstTeaserBookmark(main)
        var teaser = bookmark
        while (teaser.parent !is RecyclerView) teaser = teaser.parent as View
        val articleId = articleOf(bookmark)
        teaser.performClick()
        return articleId
    }

    /** Clicks the save button of the article [articleId] shown, scrolling its content to it. */
    private fun clickArticleSave(main: MainActivity, articleId: String) {
        // Position to scroll to next. It wraps with the item count, so with 3 items the tries
        // scroll to 0, 1, 2, 0.
        var next = 0
        news.await("the article's save button") {
            // Matched by class name, resumed state and shown article, so another article screen in
            // the back stack is not taken.
            val detail = news.fragments(main.supportFragmentManager.fragments)
                .firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed && shownArticle(it) == articleId }?.view ?: return@await null
            // The first list that has items holds the article's content.
            val list = recyclerViews(detail).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } ?: return@await null
            list.findViewById<View>(res.ViewIds.btnActionBarSave)?.takeIf { it.isShown }
                ?: null.also { list.scrollToPosition(next++ % list.adapter!!.itemCount) }
        }.performClick()
    }

    /**
     * Null when the argument is missing or isn't an ArticleUi.
     */
    @Suppress("DEPRECATION")
    private fun shownArticle(detail: Fragment) = (detail.arguments?.get("articleUi") as? ArticleUi)?.articleId

    /**
     * Depth first; a RecyclerView's own children are not searched.
     */
    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns every argument as text, with arrays taken one element at a time; a null value
     * becomes "null".
     */
    private fun argumentValues(fragment: Fragment): List<String> = fragment.arguments?.let { args ->
        args.keySet().flatMap { key ->
            @Suppress("DEPRECATION")
            when (val value = args.get(key)) {
                is Array<*> -> value.map { it.toString() }
                else -> listOf(value.toString())
            }
        }
    }.orEmpty()

    /**
     * The first shown bookmark among the laid-out rows of the visible home feed list.
     */
    private fun firstTeaserBookmark(main: MainActivity): View = news.await("a teaser's bookmark") {
            news.fragments(main.supportFragmentManager.fragments)
                .mapNotNull { it.view?.findViewById<RecyclerView>(resources.ViewIds.rvHomeFeedFragment) }.firstOrNull { it.isShown }
                ?.let { list ->
                    (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(Ids.btnTeaserSavedArticles)?.takeIf { b -> b.isShown } }
                }
        }

    private fun saveFirstTeaser(main: MainActivity): String {
        val bookmark = firstTeaserBookmark(main)
        val articleId = articleOf(bookmark)
        bookmark.performClick()
        // the save's label reaches the home feed before it goes (a label after its view and before its binding ends throws)
        news.await("the save") { articleId.takeIf { it in savedIds() } }
        // After the sleep, idling the main looper runs the work posted meanwhile.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        return articleId
    }

    private fun openSavedArticles(main: MainActivity): SavedArticlesFragment {
        main.onFlow(NavigationFlow.SavedArticlesFlow)
        return news.awaitFragment<SavedArticlesFragment>(main)
    }

    /**
     * Only rows currently laid out are returned, not every adapter item.
     */
    private fun savedTeasers(main: MainActivity): List<View> {
        val list = news.awaitFragment<SavedArticlesFragment>(main).requireView()
            .findViewById<RecyclerView>(com.jaltevio.savedarticles.R.id.rvSavedArticles)
        return if (list.isShown) (0 until list.childCount).map { list.getChildAt(it) } else emptyList()
    }

    /** The id of the article whose teaser holds [view]. */
    private fun articleOf(view: View): String {
        // Climbs to the row that is a direct child of the list; that row's item must be an
        // article.
        var teaser = view
        while (teaser.parent !is RecyclerView) teaser = teaser.parent as View
        val list = teaser.parent as RecyclerView
        val item = (list.adapter as TeaserListAdapter).getTeaserItem(list.getChildAdapterPosition(teaser))
        return (item as HomeFeedItem.Article).articleUi.articleId
    }

}
