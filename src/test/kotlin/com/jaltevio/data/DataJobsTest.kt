/*
 * Tests the data layer directly through the app's Hilt graph rather than through screens.
 * Repositories come from the AppDependencies entry point and are called inside runBlocking.
 * Config, topics and articles go from the served files through those repositories into the
 * database; some tests then make the server fail and check what is still read from storage. The
 * clean-up test changes the served topic list so that two articles leave it, one of them
 * bookmarked, and then runs the worker built by the app's own WorkManager factory.
 * restartComponent clears the cached application component, so the next entry-point lookup builds
 * a new graph over the same stored data.
 */
package com.jaltevio.data

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di3.AppDependencies
import app.feed.TopicArticleKey
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.data.news.workmanager.CleanDbWorker
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import com.solrodor.news.MirrorApp
import app.feed.view.HomeFeedItem
import com.google.common.util.concurrent.Futures
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import kotlinx.coroutines.runBlocking
import app.storage.UserInfoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import result.Failure
import result.Success
import testing.NewsApp
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** The data jobs: config, topics and articles from the news API stand-in through the repositories into the database, offline reads, clean-up. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    @get:Rule
    val news = NewsApp()

    /**
     * These are getters, not stored values, so after restartComponent each use asks the newly
     * built component.
     */
    private val app get() = news.app
    private val deps get() = EntryPoints.get(app, AppDependencies::class.java)

    /**
     * Config is fetched once with the server up. After the server fails and the component is
     * rebuilt, the same domain is read from storage, and the config is also reported outdated.
     */
    @Test
    fun theStoredConfigIsReadOnTheNextStartWithoutTheServer() {
        news.startMain()
        val domain = deps.subscriptionRepository().getDomain()
        assertTrue(domain.isNotEmpty())

        // From here on the server answers with status 503.
        news.server.failWith(503)
        restartComponent()
        news.startMain()
        assertEquals(domain, deps.subscriptionRepository().getDomain())
        assertTrue(deps.subscriptionRepository().isConfigOutdated())
    }

    @Test
    fun aTopicPageAndAnArticleComeBackFromTheDatabaseAsArticleUi() {
        news.startMain()
        val topic = topStories()
        // Five articles, in the order of the served list.
        assertEquals(listOf("1001", "1002", "1003", "1004", "1005"), topic.map { it.articleId })
        assertEquals("Storm Ciara brings flooding to northern towns", topic[0].title)
        assertEquals(listOf("Weather"), topic[0].tagsList.map { it.name })
        assertEquals(listOf("Alex Reporter"), topic[0].authors.map { it.authorName })

        // The cast to Success throws ClassCastException, failing the test, if the fetch failed.
        val article = (runBlocking { deps.articleRepository().fetchArticleResult("1001") } as Success).value.articleUi
        assertEquals("1001", article.articleId)
        val stored = runBlocking { deps.articleRepository().fetchArticle("1001") }!!
        assertEquals(article.title, stored.title)
        assertTrue(stored.tagsList.isNotEmpty() && stored.authors.isNotEmpty())
        // A key with an empty topic and the article's id must still find stored content.
        assertTrue(runBlocking { deps.articleRepository().fetchContent(TopicArticleKey("", "1001")) }.isNotEmpty())
    }

    @Test
    fun withTheServerDownTheRepositoriesFailAndTheDatabaseIsStillServed() {
        news.startMain()
        topStories()
        runBlocking { deps.articleRepository().fetchArticleResult("1001") } as Success

        news.server.failWith(503)
        // With the server returning 503, network fetches report Failure instead of throwing.
        assertTrue(runBlocking { deps.articleRepository().fetchArticleResult("1001") } is Failure)
        assertTrue(runBlocking { deps.subscriptionRepository().fetchConfig(false) } is Failure)
        // The forced topic refresh runs while the server is down, and the five stored articles
        // below must survive it.
        runBlocking { deps.topicRepository().refreshTopics(true) }

        assertEquals(5, topStories().size)
        assertEquals("Storm Ciara brings flooding to northern towns", runBlocking { deps.articleRepository().fetchArticle("1001") }?.title)
        assertTrue(deps.subscriptionRepository().getDomain().isNotEmpty())
    }

    @Test
    fun theCleanUpRemovesOrphanedArticlesAndKeepsSavedOnes() {
        // Saved before start(), so this user is already in storage when the app launches.
        runBlocking { UserInfoStore(app).saveUserInfo(UserInfo(uid = "reader-1", email = "reader@example.com", isVerified = true)) }
        // Launches through the splash screen; both controllers are kept so they can be paused and
        // stopped before the worker runs.
        val (splash, main) = start()
        news.awaitFragment<HomeFeedFragment>(main.get())
        val saved = saveFirstTeaser(main.get())
        topStories()

        // the list drops the saved article and the next one
        val list = File(news.data, "lists/top-stories.json")
        // Rewrites the served list so that ids 1001 and 1002 become 1101 and 1102, which takes
        // both out of the topic. The replace needs the exact text with its trailing comma, or
        // nothing changes.
        list.writeText(list.readText().replace("\"id\": 1001,", "\"id\": 1101,").replace("\"id\": 1002,", "\"id\": 1102,"))
        // dropped is the one of the two that was not saved: if the first teaser saved 1001,
        // dropped is 1002.
        val dropped = listOf("1001", "1002").first { it != saved }
        runBlocking { deps.topicRepository().refreshSubscriptions(true) }
        // Waits until the refreshed topic no longer holds the saved article, so the database
        // matches the new list before clean-up.
        news.await("the new list") { topStories().takeIf { articles -> articles.none { it.articleId == saved } } }

        main.pause().stop()
        splash.pause().stop()
        // doWork runs on the test thread, and its result must be success.
        assertEquals(ListenableWorker.Result.success(), cleanDbWorker().doWork())

        // Unit.takeIf turns the null check into a value that news.await can wait on.
        news.await("the orphaned article removed") { Unit.takeIf { runBlocking { deps.articleRepository().fetchArticle(dropped) } == null } }
        assertNotNull(runBlocking { deps.articleRepository().fetchArticle(saved) })
        // Article 1003 is still in the list, so it must survive clean-up.
        assertNotNull(runBlocking { deps.articleRepository().fetchArticle("1003") })
        assertNull(runBlocking { deps.articleRepository().fetchArticle(dropped) })
    }

    /** The clean-up worker as WorkManager makes it, with the app's worker factory. */
    private fun cleanDbWorker(): CleanDbWorker {
        // The app's WorkManager factory builds the worker with the same dependencies it gets when
        // WorkManager creates it.
        val factory = (app as MirrorApp).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        // Empty input data, run attempt 0 and generation 0. The two last lambdas answer progress
        // and foreground updates with futures that are already complete.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf("CleanDbWorker"), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() },
        )
        // createWorkerWithDefaultFallback creates the worker by reflection if the factory returns
        // null; the cast fails if any other type comes back.
        return factory.createWorkerWithDefaultFallback(app, CleanDbWorker::class.java.name, params) as CleanDbWorker
    }

    /**
     * Polls until the topic holds at least one article, so an empty list is never returned.
     */
    private fun topStories(): List<ArticleUi> = news.await("the top stories") {
        runBlocking { deps.articleRepository().getArticlesByTopicKey("top-stories") }.takeIf { it.isNotEmpty() }
    }

    /** A new start of the app's component over the data it stored, as after the process ends. */
    private fun restartComponent() {
        // Sets the application component manager's private component field to null by reflection;
        // the next lookup builds a new component.
        ApplicationComponentManager::class.java.getDeclaredField("component").apply { isAccessible = true }.set((app as app.di.BaseApplication).componentLazy, null)
    }

    private fun start(): Pair<ActivityController<SplashActivity>, ActivityController<MainActivity>> {
        // setup() takes the splash through create, start and resume. The main intent is the one
        // the splash started, taken from the shadow application.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        val intent = news.await("MainActivity") { shadowOf(app).nextStartedActivity }
        return splash to Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun saveFirstTeaser(main: MainActivity): String {
        // Finds the first shown bookmark button among the attached children of the home feed list
        // that is shown.
        val bookmark = news.await("a teaser's bookmark") {
            news.fragments(main.supportFragmentManager.fragments)
                .mapNotNull { it.view?.findViewById<RecyclerView>(resources.ViewIds.rvHomeFeedFragment) }.firstOrNull { it.isShown }
                ?.let { list -> (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(feed.Ids.btnTeaserSavedArticles)?.takeIf { b -> b.isShown } } }
        }
        var teaser: View = bookmark
        // Climbs from the button to the item view that is the RecyclerView's direct child, because
        // getChildAdapterPosition needs that view.
        while (teaser.parent !is RecyclerView) teaser = teaser.parent as View
        val list = teaser.parent as RecyclerView
        // The cast to HomeFeedItem.Article fails if the teaser found is another kind of item.
        val item = (list.adapter as com.jaltevio.teaser.adapter.TeaserListAdapter).getTeaserItem(list.getChildAdapterPosition(teaser)) as HomeFeedItem.Article
        bookmark.performClick()
        // Waits until the stored article is flagged as bookmarked, so the tap's save has reached
        // the database before the id is returned.
        news.await("the saved article") { runBlocking { deps.articleRepository().fetchArticles(listOf(item.articleUi.articleId)) }.firstOrNull()?.takeIf { it.isBookmarked } }
        return item.articleUi.articleId
    }
}
