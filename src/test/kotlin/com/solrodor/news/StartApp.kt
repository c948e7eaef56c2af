package com.solrodor.news

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.startup.InitializationProvider
import com.jaltevio.media.mediasession.MediaPlaybackService
import newsapi.NewsApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the news API stand-in on the base URL's loopback
 * port, launches the manifest's launcher activity, follows the activities it opens, then prints what the screen
 * shows and writes a screenshot to target/screen.png.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // use closes the server when the block ends, whether or not it failed.
        NewsApiServer(port = 8080).start().use {
            val app = RuntimeEnvironment.getApplication()
            // ANDROID_ID is set before the startup provider runs its initializers.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.solrodor.news.androidx-startup")
            // the media session service, bound as a phone would start it
            val service = ComponentName(app, MediaPlaybackService::class.java)
            val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(service)
            // The service is created and bound once here, and its binder is registered so the
            // app's bind for this intent gets this instance.
            val binder = Robolectric.buildService(MediaPlaybackService::class.java, bind).create().get().onBind(bind)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, binder)
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = launch(launcher)
            // Each pass idles the main looper; a pass with no newly started activity sleeps 50 ms,
            // so 100 quiet passes wait about five seconds in all.
            for (step in 1..100) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(app).nextStartedActivity
                if (next == null) {
                    Thread.sleep(50)
                    continue
                }
                // Logs the class name and the extras as a key-to-value map, or nothing when there
                // are no extras.
                println("Opened: ${next.component?.className} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) } ?: ""}")
                try {
                    activity = launch(next)
                } catch (e: Throwable) {
                    // The deepest cause is printed and the loop stops, leaving the last activity
                    // that did launch as the one captured.
                    generateSequence(e) { it.cause }.last().let { println("It can't be shown yet: $it") }
                    break
                }
            }
            val root = activity.window.decorView
            println("Screen: ${activity.javaClass.name}")
            texts(root).forEach { println("  $it") }
            // coerceAtLeast(1) keeps both dimensions at least 1, since a bitmap cannot be
            // zero-sized even when the decor view has no size.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screen.png")
        }
    }

    /**
     * Loads the class named by the intent's component and drives the activity through its
     * lifecycle until it is visible.
     */
    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Only each view's own visibility is checked, and recursion stops at any view that is not
     * VISIBLE; blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
