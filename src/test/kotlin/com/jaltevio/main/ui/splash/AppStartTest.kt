package com.jaltevio.main.ui.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.storage.AppPreferences
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.onboarding.OnboardingFragment
import com.jaltevio.main.ui.splash.sponsorship.SponsorshipFragment
import com.solrodor.news.MirrorApp
import com.solrodor.news.R
import config.FlavorConfig
import newsapi.NewsApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The start jobs, from the manifest's application and launcher with the news API stand-in on the base URL. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: NewsApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startProvidersAndServer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrodor.news.androidx-startup")
        File("stubs/newsapi/data").copyRecursively(data.root)
        server = NewsApiServer(data.root, port = 8080).start()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun startLoadsTheConfigAndOpensMainWithTheForwardedExtras() {
        assertTrue(app is MirrorApp)
        launchSplash { putExtra("articleID", "4242").putExtra("topicKey", "sport") }

        val main = awaitStartedActivity()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("4242", main.getStringExtra("articleID"))
        assertEquals("sport", main.getStringExtra("topicKey"))
        assertTrue(server.requests.any { it.startsWith("v2/publications/") })
    }

    @Test
    fun firstRunShowsOnboardingOnlyOnce() {
        File(data.root, "app-config.json").apply { writeText(readText().replace("\"regionals\"", "\"nationals\"")) }
        val splash = launchSplash()

        val welcome = awaitView(splash, R.id.vWelcome)
        welcome.performClick()
        val onboarding = awaitFragment<OnboardingFragment>(splash)
        assertTrue(onboarding.requireView().findViewById<ViewPager2>(R.id.vpValues).adapter!!.itemCount > 0)
        onboarding.requireView().findViewById<View>(R.id.ivClose).performClick()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)

        val again = launchSplash()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
        assertTrue(again.findViewById<View>(R.id.vWelcome).visibility != View.VISIBLE)
    }

    @Test
    fun initializationErrorShowsAndRetrySucceeds() {
        server.failWith(503)
        val splash = launchSplash()

        val retry = awaitView(splash, R.id.btnGeneralErrorRefresh)
        assertEquals(
            app.getString(R.string.error_config_description),
            splash.findViewById<TextView>(R.id.tvGeneralErrorDescription).text.toString(),
        )
        assertNull(shadowOf(app).nextStartedActivity)

        server.recover()
        retry.performClick()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
    }

    @Test
    fun backOnTheErrorScreenClosesTheApp() {
        server.failWith(503)
        val splash = launchSplash()
        awaitView(splash, R.id.btnGeneralErrorRefresh)

        splash.onBackPressedDispatcher.onBackPressed()
        await("the splash to finish") { splash.isFinishing.takeIf { it } }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun sponsorshipCountsDownThenOpensMain() {
        File(data.root, "appsplashscreen/${FlavorConfig(app).publicationId}/android/image.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        AppPreferences(app, FlavorConfig(app)).clearTokens()
        launchSplash()
        awaitStartedActivity()

        val splash = launchSplash()
        val sponsorship = awaitFragment<SponsorshipFragment>(splash)
        assertTrue(sponsorship.isResumed)
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)

        // one display a day without the server's daily view limit: the next start goes straight on
        val third = launchSplash()
        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component!!.className)
        assertTrue(third.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is SponsorshipFragment })
    }

    private fun launchSplash(extras: Intent.() -> Unit = {}): SplashActivity {
        val intent = Intent(app, SplashActivity::class.java).apply(extras)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun <T> await(what: String, find: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun awaitStartedActivity(): Intent = await("a started activity") { shadowOf(app).nextStartedActivity }

    private fun awaitView(activity: FragmentActivity, id: Int): View =
        await("view $id") { activity.findViewById<View>(id)?.takeIf { it.isShown } }

    private inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T = await(T::class.java.name) {
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
    }
}
