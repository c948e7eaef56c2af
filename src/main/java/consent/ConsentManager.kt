package consent

import ads.TeadsLimiter
import android.content.SharedPreferences
import config.FlavorConfig

/** The consent settings store: the flavor, the Teads limiter and analytics that follow consent, the preferences it is kept in. */
class ConsentManager(
    val flavorConfig: FlavorConfig,
    val teadsLimiter: TeadsLimiter,
    val analyticsConsentAdapter: AnalyticsConsentAdapter,
    val preferences: SharedPreferences,
)
