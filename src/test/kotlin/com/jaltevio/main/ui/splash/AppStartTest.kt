/*
 * Starts the splash activity as the launcher would and checks where it leads: to main with the
 * incoming extras passed on, through welcome and onboarding on a first run, to an error screen
 * with retry when the server fails, and through a sponsorship screen that counts down. Each test
 * builds SplashActivity with Robolectric and then watches the application's queue of started
 * activities through the helpers at the bottom. The server, the data folder and the waits all come
 * from the NewsApp rule. Tests that need a different start edit files in the data folder, or clear
 * stored tokens, before launching.
 */
package com.jaltevio.main.ui.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.storage.AppPreferences
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragment
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipFragment
import com.solrodor.news.MirrorApp
import com.solrodor.news.R
import config.FlavorConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsApp
import java.io.File
import java.time.Duration

/** The start jobs, from the manifest's application and launcher with the news API stand-in on the base URL. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val news = NewsApp()

    /**
     * Getters, so each access reads the rule at that moment, after it has been applied, and not
     * once when the test object is built before any rule runs.
     */
    private val app get() = news.app
    private val server get() = news.server

    @Test
    fun startLoadsTheConfigAndOpensMainWithTheForwardedExtras() {
        // Checks that the application Robolectric created is the manifest's own application class.
        assertTrue(app is MirrorApp)
        // The receiver lambda sets the extras on the launch intent before the activity is built.
        launchSplash { putExtra("articleID", "4242").putExtra("topicKey", "sport") }

        // nextStartedActivity takes the intent out of the queue, so each start is seen by one call
        // only.
        val main = awaitStartedActivity()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("4242", main.getStringExtra("articleID"))
        assertEquals("sport", main.getStringExtra("topicKey"))
        // Any recorded request whose path starts with v2/publications/ shows that the config load
        // reached the server.
        assertTrue(server.requests.any { it.startsWith("v2/publications/") })
    }

    @Test
    fun firstRunShowsOnboardingOnlyOnce() {
        // Every occurrence of the quoted word regionals becomes nationals before the splash reads
        // the config.
        File(news.data, "app-config.json").apply { writeText(readText().replace("\"regionals\"", "\"nationals\"")) }
        val splash = launchSplash()

        val welcome = news.awaitView(splash, R.id.vWelcome)
        welcome.performClick()
        // Onboarding is looked for one level down, among the child fragments of the activity's
        // fragments.
        val onboarding = awaitFragment<OnboardingFragment>(splash)
        // A non-empty pager adapter shows that onboarding got its pages.
        assertTrue(onboarding.requireView().findViewById<ViewPager2>(R.id.vpValues).adapter!!.itemCount > 0)
        onboarding.requireView().findViewById<View>(R.id.ivClose).performClick()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)

        // A second launch in the same test checks that the first run was remembered: main opens
        // straight away.
        val again = launchSplash()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
        // Compared with != VISIBLE, so both GONE and INVISIBLE pass.
        assertTrue(again.findViewById<View>(R.id.vWelcome).visibility != View.VISIBLE)
    }

    @Test
    fun initializationErrorShowsAndRetrySucceeds() {
        // With the server answering 503, the config load fails and the splash shows its general
        // error view.
        server.failWith(503)
        val splash = launchSplash()

        val retry = news.awaitView(splash, R.id.btnGeneralErrorRefresh)
        assertEquals(
            app.getString(R.string.error_config_description),
            splash.findViewById<TextView>(R.id.tvGeneralErrorDescription).text.toString(),
        )
        // No start was queued, so the failure keeps the user on the splash.
        assertNull(shadowOf(app).nextStartedActivity)

        server.recover()
        // The retry can reach main only because the server recovered before the click.
        retry.performClick()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
    }

    @Test
    fun backOnTheErrorScreenClosesTheApp() {
        server.failWith(503)
        val splash = launchSplash()
        news.awaitView(splash, R.id.btnGeneralErrorRefresh)

        // Back goes through the dispatcher, as the system back gesture would.
        splash.onBackPressedDispatcher.onBackPressed()
        // The takeIf gives null while the activity is not yet finishing.
        news.await("the splash to finish") { splash.isFinishing.takeIf { it } }
        // The splash finishes without starting anything, which closes the app instead of opening
        // main.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun sponsorshipCountsDownThenOpensMain() {
        // The sponsorship image is written under a path built from the flavour's publication id; a
        // 4x4 PNG is enough to decode.
        File(news.data, "appsplashscreen/${FlavorConfig(app).publicationId}/android/image.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Stored tokens are cleared before the first launch, which only has to reach main.
        AppPreferences(app, FlavorConfig(app)).clearTokens()
        launchSplash()
        // Takes the first launch's start out of the queue, so later waits see only the next one.
        awaitStartedActivity()

        val splash = launchSplash()
        val sponsorship = awaitFragment<SponsorshipFragment>(splash)
        assertTrue(sponsorship.isResumed)
        // Nothing starts while the sponsorship is on screen.
        assertNull(shadowOf(app).nextStartedActivity)
        // Moves the paused main looper three seconds ahead, which runs the countdown's delayed
        // tasks; main opens only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)

        // one display a day without the server's daily view limit: the next start goes straight on
        val third = launchSplash()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
        // The third launch adds no sponsorship fragment at all, which is checked one level down
        // among the child fragments.
        assertTrue(third.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is SponsorshipFragment })
    }

    private fun launchSplash(extras: Intent.() -> Unit = {}): SplashActivity {
        val intent = Intent(app, SplashActivity::class.java).apply(extras)
        // setup runs create, start, postCreate, resume and visible, so the activity returned is
        // resumed.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * Each call takes one start out of the queue, so calls must match the starts one to one.
     */
    private fun awaitStartedActivity(): Intent = news.await("a started activity") { shadowOf(app).nextStartedActivity }

    /**
     * reified lets the type serve both as the wait's label and as the filter. Only one level of
     * child fragments is searched, so a fragment nested deeper is not found.
     */
    private inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T = news.await(T::class.java.name) {
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
    }
}
