package analytics.amplitude

import android.content.Context
import app.analytics3.AnalyticsConfigSource
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import theming.AppIdentity

/** The app's Amplitude instance: the sandbox project for internal builds, else the app's project. */
class AmplitudeClient(context: Context, config: AnalyticsConfigSource) {

    private val amplitude = Amplitude(
        Configuration(
            apiKey = if (AppIdentity.isInternalBuild(context)) config.amplitudeSandboxKey else config.amplitudeConsentedKey,
            context = context.applicationContext,
        )
    )

    fun track(eventType: String, eventProperties: Map<String, Any?>) {
        amplitude.track(eventType, eventProperties)
    }
}
