/*
 * Robolectric tests that start the whole app through the NewsApp rule, drive it to a screen or an
 * event, and then read what reached Amplitude and the Chartbeat Tracker. Amplitude events are
 * gathered across every instance in Amplitude.instances, and Chartbeat values are read from
 * Tracker's static fields. Each check waits on a condition through news.await and then asserts
 * exact properties.
 */
package analytics

import app.navigation2.FlowListener
import app.navigation2.NavigationFlow
import com.amplitude.android.Amplitude
import com.chartbeat.androidsdk.Tracker
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import com.jaltevio.topic.ui.homefeed.HomeFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsApp

/** Screen views from the app's start reach the trackers' stand-ins with the values that the analytics mappers compute. */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {
    @get:Rule
    val news = NewsApp()

    /**
     * Flattens the events of all Amplitude instances before filtering on the event type, so a test
     * needs no handle on the instance that logged them.
     */
    private fun pageViews() = Amplitude.instances.flatMap { it.events }.filter { it.eventType == "page viewed" }

    @Test
    fun openingTheHomeFeedReachesAmplitudeAndChartbeat() {
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        // The block yields null until the latest page view has the home screen type, so an earlier
        // page view cannot satisfy the wait.
        val home = news.await("the home page view") { pageViews().lastOrNull()?.takeIf { it.eventProperties?.get("page/screen type") == "home" } }
        assertEquals(mapOf("page/screen type" to "home", "section name" to "Home Feed"), home.eventProperties)
        assertEquals("home", Tracker.viewId)
    }

    @Test
    fun aLoginResultOnTheBusReachesAmplitudeAndChartbeatThroughTheAccountMapper() {
        val main = news.startMain()
        news.awaitFragment<HomeFeedFragment>(main)
        (main as FlowListener).onFlow(NavigationFlow.AuthFlow(SsoEventOrigin.SavedArticles()))
        news.await("the sign-in screen") {
            news.fragments(main.supportFragmentManager.fragments).firstOrNull { it.javaClass.name == "com.jaltevio.auth.ui.base.AuthEntryFragment" && it.isResumed }
        }
        // Counting the events logged so far lets the search below drop them, so only a login
        // tracked after this point can match.
        val before = Amplitude.instances.sumOf { it.events.size }
        // the sign-in screen subscribes to the bus for social logins once it is shown
        news.await("the login tracked") {
            // The emit sits inside the awaited block, so it is repeated on each try; a result
            // emitted before the sign-in screen subscribes would otherwise be lost.
            runBlocking { EventBus.emit(AppEvent.LoginResult.SuccessResult(UserInfo(uid = "reader-3", email = "three@example.com", isVerified = true))) }
            // The login trigger is expected to be saved articles because the sign-in flow was
            // opened with the SavedArticles origin.
            Amplitude.instances.flatMap { it.events }.drop(before).firstOrNull { it.eventType == "user login" }
        }.let { assertEquals(mapOf("login trigger" to "saved articles", "login provider" to "google"), it.eventProperties) }
        // The login must also change the user type that the Chartbeat Tracker holds.
        assertEquals("lgdin", Tracker.userType)
    }
}
