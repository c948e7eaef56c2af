/*
 * Wraps Firebase Analytics for the app's other trackers. User properties pass straight through.
 */
package analytics.firebase

import advert.AdvertInitializer
import analytics.chartbeat.ChartbeatConfig
import androidx.core.os.bundleOf
import auth2.SessionManager2
import com.google.firebase.analytics.FirebaseAnalytics
import config.FlavorConfig

/** Each event goes with the signed-in user's id and the device's advertising id, tagged with the app and its site. */
class FirebaseAnalyticsRepositoryImpl(
    private val chartbeatConfig: ChartbeatConfig,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val flavorConfig: FlavorConfig,
    private val advertisingIdRepository: AdvertInitializer,
    private val userRepository: SessionManager2,
) : FirebaseAnalyticsRepository {

    override fun logEvent(name: String, params: Map<String, Any?>) {
        // The user id and advertising id are set before each event, so they match the session at
        // that moment. A null advertising id leaves any earlier value of that property in place.
        firebaseAnalytics.setUserId(userRepository.userId)
        advertisingIdRepository.advertId?.let { firebaseAnalytics.setUserProperty("advertising_id", it) }
        // bundleOf throws for any value type a Bundle cannot hold. app_name and site are put
        // afterwards, so they overwrite caller parameters that use the same keys.
        val bundle = bundleOf(*params.toList().toTypedArray()).apply {
            putString("app_name", flavorConfig.appName)
            putString("site", chartbeatConfig.domain)
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
