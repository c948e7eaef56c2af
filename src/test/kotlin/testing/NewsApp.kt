package testing

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.media3.session.MediaSessionService
import androidx.startup.InitializationProvider
import com.jaltevio.main.ui.main.MainActivity
import com.jaltevio.main.ui.splash.SplashActivity
import com.jaltevio.media.mediasession.MediaPlaybackService
import com.solrodor.news.R
import newsapi.NewsApiServer
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import teaser.FlavorTeaserArticleView
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Test helper: the app from its start (startup provider, media service, news API stand-in on a copy of its data). */
class NewsApp : ExternalResource() {
    private val folder = TemporaryFolder()
    lateinit var server: NewsApiServer
    lateinit var mediaService: MediaPlaybackService
    val data: File get() = folder.root
    val app get() = RuntimeEnvironment.getApplication()

    /** What the app's main thread threw outside a posted runnable (a coroutine's uncaught exception goes to the thread's handler, which only prints it). */
    private var crash: Throwable? = null

    override fun before() {
        rearmComposeDispatcher()
        // Keeps the first crash only; later ones don't overwrite it.
        Looper.getMainLooper().thread.setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        folder.create()
        // The data is copied so that tests may change it without altering the folder in the tree.
        File("stubs/newsapi/data").copyRecursively(folder.root)
        server = NewsApiServer(folder.root, port = 8080).start()
        try {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrodor.news.androidx-startup")
            val service = ComponentName(app, MediaPlaybackService::class.java)
            val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(service)
            mediaService = Robolectric.buildService(MediaPlaybackService::class.java, bind).create().get()
            val binder = mediaService.onBind(bind)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, binder)
        } catch (e: Throwable) {
            // ExternalResource does not call after() when before() throws, so cleanup is run here
            // before rethrowing.
            after()
            throw e
        }
    }

    override fun after() {
        // mediaService is unset when before() failed before the service was created.
        if (::mediaService.isInitialized) mediaService.onDestroy()
        server.close()
        folder.delete()
        Looper.getMainLooper().thread.uncaughtExceptionHandler = null
        // Last, so the server, folder and handler are cleaned up even when this throws.
        checkAlive()
    }

    /** Fails the test if the app's main thread threw. */
    private fun checkAlive() = crash?.let { throw AssertionError("the app's main thread threw", it) }

    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is one per JVM and posts its runner only when it has
     * none posted: one still posted when the last test ended went when Robolectric emptied the main looper, so this
     * test's Compose screens would never recompose (the comments kept loading). Posts it anew for this test.
     */
    private fun rearmComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val field = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
        val callback = field("dispatchCallback").get(dispatcher)
        synchronized(field("lock").get(dispatcher)) {
            // Both flags are marked as scheduled under the dispatcher's lock, matching the runner
            // posted below. Otherwise the dispatcher could post a second one.
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, true)
            field("scheduledFrameDispatch").setBoolean(dispatcher, true)
        }
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** Launches the splash with [extras] and returns the MainActivity that it opens. */
    fun startMain(extras: Intent.() -> Unit = {}): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java).apply(extras)).setup()
        // The splash must start MainActivity; its intent is reused to build it.
        val intent = await("MainActivity") { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun <T> await(what: String, find: () -> T?): T {
        // Gives up after 60 s (60_000_000_000 ns) of real time.
        val end = System.nanoTime() + 60_000_000_000
        while (System.nanoTime() < end) {
            find()?.let { return it }
            // Advances the main looper's clock by 50 ms per try. The 10 ms sleep below gives
            // background threads real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            checkAlive()
            Thread.sleep(10)
        }
        throw AssertionError("no $what")
    }

    /** The home feed's first article teaser, once the feed shows it. */
    fun awaitTeaser(activity: FragmentActivity): View = await("a teaser") {
        activity.findViewById<RecyclerView>(R.id.rvHomeFeedFragment)?.takeIf { it.isShown }
            ?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { it is FlavorTeaserArticleView } }
    }

    fun awaitView(activity: FragmentActivity, id: Int): View =
        await("view $id") { activity.findViewById<View>(id)?.takeIf { it.isShown } }

    fun awaitText(activity: FragmentActivity, text: String): TextView =
        await("text '$text'") { texts(activity.window.decorView).firstOrNull { it.text.toString() == text } }

    inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T = await(T::class.java.name) {
        // Only resumed fragments count, so a fragment still being replaced or torn down isn't
        // returned.
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isResumed }
    }

    /**
     * Depth first: each fragment comes before its child fragments.
     */
    fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    fun texts(view: View): List<TextView> = when {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees give no
        // texts.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
