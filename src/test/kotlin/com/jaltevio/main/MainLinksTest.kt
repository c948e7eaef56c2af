package com.jaltevio.main

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import app.di3.AppDependencies
import app.main.res.StringIds
import app.navigation2.NavigationIds
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.main.ui.external.ExternalLinkActivity
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.notifications.PushNotificationDeepLinkActivity
import com.jaltevio.topic.ui.single.SingleTopicFragment
import com.solrodor.news.R
import com.solrodor.news.initializer.ShortcutsInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import testing.NewsApp
import java.io.File

/** MainActivity's links (deep links, push links, shortcuts) and the consent form and update prompt that it shows. */
@RunWith(RobolectricTestRunner::class)
class MainLinksTest {

    @get:Rule
    val news = NewsApp()

    private fun article(main: MainActivity): NavBackStackEntry {
        val nav = (main.supportFragmentManager.findFragmentById(R.id.frMainNavHost) as NavHostFragment).navController
        // Article screens sit in the singleArticleFlow graph, so the current entry's parent id
        // identifies them.
        return news.await("the article") { nav.currentBackStackEntry?.takeIf { it.destination.parent?.id == NavigationIds.singleArticleFlow } }
    }

    /** Launches [intent] as the launcher would and returns the MainActivity that the splash opens. */
    private fun launch(intent: Intent): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // The splash's start of MainActivity is recorded, not run, and the activity is built from
        // that intent.
        return Robolectric.buildActivity(MainActivity::class.java, news.await("MainActivity") { shadowOf(news.app).nextStartedActivity }).setup().get()
    }

    /**
     * The view together with all its descendants, depth first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun anArticleLinkOpensTheArticleAndATopicLinkItsPageInTheInAppBrowser() {
        val link = Uri.parse("https://www.jaltevio.example/news/uk-news/hospital-waiting-lists-fall-1001")
        val main = news.startMain { action = Intent.ACTION_VIEW; data = link }
        assertEquals("1001", article(main).arguments?.getString("articleId"))

        val topic = "https://www.jaltevio.example/news/uk-news"
        // A section link that carries no article number opens the in-app browser on the same URL.
        val again = news.startMain { action = Intent.ACTION_VIEW; data = Uri.parse(topic) }
        val browser = news.await("the in-app browser") { shadowOf(again).nextStartedActivity }
        assertEquals(ExternalLinkActivity::class.java.name, browser.component?.className)
        val external = Robolectric.buildActivity(ExternalLinkActivity::class.java, browser).setup().get()
        val web = views(external.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(topic, shadowOf(web).lastLoadedUrl)

        // Both a bare number and a section path that ends in a slug and a number open the article
        // with that id.
        for ((id, path) in listOf("1002" to "1002", "1003" to "world/harbour-lights-restored-1003")) {
            val opened = news.startMain { action = Intent.ACTION_VIEW; data = Uri.parse("https://www.jaltevio.example/news/$path") }
            news.await("article $id shown") {
                news.fragments(opened.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "ArticleDetailFragment" && it.isResumed }
                    ?.arguments?.getParcelable<ArticleUi>("articleUi")?.takeIf { it.articleId == id }
            }
        }
        // The section link must not be treated as a request for an article.
        assertFalse("the section link also asked for an article", "articles/android/1/articles/uk-news" in news.server.requests)
    }

    @Test
    fun aLinkToAMissingArticleShowsTheRetryDialogWhoseRetryAsksTheServerAgain() {
        news.startMain { action = Intent.ACTION_VIEW; data = Uri.parse("https://www.jaltevio.example/news/uk-news/lost-story-9999") }
        // The wait is for a showing retry dialog other than shown, so the dialog from before the
        // retry cannot satisfy it.
        val retryDialog = { shown: Any? ->
            news.await("the retry dialog") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing && it !== shown } }
        }
        val dialog = retryDialog(null)
        // The requests counted so far; the retry must add at least one.
        val asked = news.server.requests.count { it == "articles/android/1/articles/9999" }
        // The retry action sits on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        retryDialog(dialog) // the retry failed again: the server was asked again
        assertTrue(news.server.requests.count { it == "articles/android/1/articles/9999" } > asked)
    }

    @Test
    fun aPushNotificationsLinkOpensItsArticle() {
        news.startMain()
        val tap = Intent(Intent.ACTION_VIEW, Uri.parse("jaltevio://1001")).setPackage(news.app.packageName)
        val push = Robolectric.buildActivity(PushNotificationDeepLinkActivity::class.java, tap).setup().get()
        // The push activity forwards the link to MainActivity by intent.
        val opened = news.await("MainActivity with the link") { shadowOf(push).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        assertEquals("1001", article(main).arguments?.getString("articleId"))
    }

    @Test
    fun shortcutsAreSetFromTheFollowedTopicsAtMostFourOpenTheirTopicAndAreCleared() {
        File(news.data, "topics-config.json").apply {
            // The "uk" entry must fit on one line, because .* stops at a line break. Two copies
            // under new keys give five topics to follow.
            val uk = Regex("""\{"key": "uk".*""").find(readText())!!.value
            fun copy(key: String, name: String) = uk.replace("\"uk\", \"name\": \"UK\"", "\"$key\", \"name\": \"$name\"")
            writeText(readText().replace(uk, uk + copy("politics", "Politics") + copy("business", "Business")))
        }
        news.startMain()
        val topics = ServiceLocator.get(news.app, AppDependencies::class.java).topicRepository()
        // Five topics are followed, in the order 0 to 4, against a limit of four shortcuts.
        runBlocking { listOf("uk", "politics", "business", "world", "football").forEachIndexed { i, key -> topics.setTopicSelected(key, true, i.toLong(), false) } }
        val shortcuts = ShortcutsInitializer().create(news.app) // the next start, with the followed topics stored
        val system = news.app.getSystemService(ShortcutManager::class.java)
        val set = news.await("shortcuts") { system.dynamicShortcuts.takeIf { it.isNotEmpty() } }
        assertEquals(4, set.size)

        // A shortcut's intent goes through the splash, and the shortcut's id is the topic key.
        val main = launch(set[1].intent!!)
        val topic = news.awaitFragment<SingleTopicFragment>(main)
        assertEquals(set[1].id, topic.requireArguments().getString("topicKey"))

        shortcuts.clearShortcuts()
        assertTrue(system.dynamicShortcuts.isEmpty())
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun theConsentFormAndTheUpdatePromptShowWhenTheirConditionsHold() {
        val store = AppUpdateManagerFactory.create(news.app) as FakeAppUpdateManager
        // One version code above the installed one counts as an available update.
        @Suppress("DEPRECATION")
        store.setUpdateAvailable(news.app.packageManager.getPackageInfo(news.app.packageName, 0).versionCode + 1)
        val main = news.startMain()

        // The consent form is the first dialog to show.
        val form = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(form.isShowing)
        // the reader declines: an answer either way is kept
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The update prompt shows only after the form has been answered.
        assertTrue(store.isConfirmationDialogVisible())

        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        // The finished download is announced in a snackbar whose action starts the install.
        news.awaitText(main, main.getString(StringIds.snackbar_download_completed_message))
        news.awaitText(main, main.getString(StringIds.snackbar_download_completed_btn)).performClick()
        assertTrue(store.isInstallSplashScreenVisible())

        // answered: the next start asks no more
        Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        // No new dialog has shown, so the latest one is still the form from the first start.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() === form)
    }
}
