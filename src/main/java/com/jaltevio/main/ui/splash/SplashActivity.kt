/*
 * Hosts the splash screen and hands control to MainActivity. onCreate applies the tablet
 * orientation rule, runs SplashInitializer.install and then sets the layout. openMainActivity
 * builds a MainActivity intent that carries over the launching intent's action, data and chosen
 * extras, then finishes this activity. Results that arrive in onActivityResult are logged and sent
 * out again on EventBus as a login-result event, so other code can react to them.
 */
package com.jaltevio.main.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import analytics.AppEvent
import analytics.EventBus
import app.analytics3.ArticleOrigin
import app.config.DeviceConfig
import app.splash.SplashInitializer
import app.viewbinding2.ActivitySplashBinding
import com.jaltevio.main.ui.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

@SuppressLint("CustomSplashScreen")
class SplashActivity : HiltSplashActivity() {

    /**
     * The binding is created on first access, which happens in setContentView during onCreate;
     * NONE mode skips locking, so it assumes the binding is only used from one thread.
     */
    private val binding: ActivitySplashBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var deviceConfig: DeviceConfig

    /**
     * Copies routing data from the launching intent (this.intent) onto the given intent and
     * returns that same instance, not a copy.
     */
    private fun buildMainIntent(
        intent: Intent
    ): Intent {
        // This assignment replaces any flags already on the intent instead of adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = this.intent.action
        intent.data = this.intent.data

        // String extras are copied only when present and non-null, so a missing key stays missing
        // on the new intent.
        this.intent.getStringExtra("topicKey")?.let { topicKey ->
            intent.putExtra("topicKey", topicKey)
        }

        this.intent.getStringExtra("activityTitle")?.let { activityTitle ->
            intent.putExtra("activityTitle", activityTitle)
        }

        this.intent.getStringExtra("articleID")?.let { articleID ->
            intent.putExtra("articleID", articleID)
        }

        // This key is checked with hasExtra, so if it exists with a non-string value,
        // getStringExtra returns null and a null string is put.
        if (this.intent.hasExtra("utmParams")) {
            intent.putExtra("utmParams", this.intent.getStringExtra("utmParams"))
        }

        // Without an explicit referrer the launch is treated as a deep link
        intent.putExtra("referrer", this.intent.getStringExtra("referrer") ?: ArticleOrigin.DEEP_LINK.value)

        // Media is copied as a Bundle; a key holding another type copies as null.
        if (this.intent.hasExtra("media")) {
            intent.putExtra("media", this.intent.getBundleExtra("media"))
        }

        return intent
    }

    /**
     * InitializationFragment calls this when neither the sponsorship screen nor onboarding is
     * needed; finish takes the splash screen off the back stack.
     */
    fun openMainActivity() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        startActivity(buildMainIntent(intent))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("#onActivityResult reqCode=$requestCode, result=$resultCode")
        // The event is emitted in a coroutine tied to this activity's lifecycle, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            EventBus.emit(
                AppEvent.LoginResult.ActivityResultTrigger(
                    requestCode = requestCode,
                    resultCode = resultCode,
                    data = data
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only tablets reset the requested orientation to UNSPECIFIED; on phones the orientation
        // set elsewhere is kept.
        if (deviceConfig.isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        // install runs before setContentView inflates the layout.
        SplashInitializer.install(this)
        setContentView(binding.root)
    }
}
