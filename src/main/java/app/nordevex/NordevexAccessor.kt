/*
 * Gates a GrowthBook feature-flag client on user consent. initialize launches a coroutine on the
 * injected dispatcher that collects the consent flow. Each emission either builds a fresh SDK or
 * discards the current one. Feature checks read the shared sdk and initialized fields and answer
 * false until the SDK's refresh handler has fired. Experiment results are forwarded to the
 * analytics tracker through the tracking callback.
 */
package app.nordevex

import app.analytics3.ExperimentTracker
import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.config.AppInfo
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import consent.ConsentRepository
import experiments.GrowthbookRepository
import experiments.GrowthBookConfigSource
import config.FlavorConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class NordevexAccessor(
    private val context: Context,
    private val nordevexConfig: GrowthBookConfigSource,
    private val consentRepository: ConsentRepository,
    private val nordevexAnalytics: ExperimentTracker,
    private val appInfo: AppInfo,
    private val flavorConfig: FlavorConfig,
    private val ioContext: CoroutineDispatcher,
): GrowthbookRepository {

    companion object {
        /**
         * Feature key read by isEnabled, which also requires the flavor's experiment flag.
         */
        const val FEATURE_HOMEFEED_ENABLED = "nap-3812-dynamic-homefeed"
    }

    private var sdk: GrowthBookSDK? = null
    /**
     * Set by the SDK refresh handler and cleared when consent is withdrawn, so a built but not yet
     * refreshed SDK is never queried.
     */
    private var initialized = false

    override fun isEnabled(): Boolean =
        isFeatureOn(FEATURE_HOMEFEED_ENABLED) && flavorConfig.isExperimentEnabled

    override fun initialize() {
        // The scope is not stored, so collection lasts as long as the consent flow; each call to
        // initialize starts another collector writing the same fields.
        CoroutineScope(ioContext).launch {
            consentRepository.consentFlow().collect(RefreshListener())
        }
    }

    fun isFeatureOn(experimentId: String): Boolean =
        sdk?.takeIf { initialized }?.isOn(experimentId) ?: false

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context) : String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private fun createRefreshHandler(): (GBExperiment, GBExperimentResult?) -> Unit =
        { gbExperiment: GBExperiment, result ->
            result?.let {
                // Only non-null results are tracked, as experiment key plus result key.
                nordevexAnalytics.trackExperiment(gbExperiment.key, result.key)
            }
            Unit
        }

    /**
     * The attributes carry the device's Android ID and are only built on the consent-granted path.
     */
    private fun buildAttributes(): HashMap<String, Any> = hashMapOf(
        "id"        to getAndroidId(context),
        "platform"  to "android",
        "isMobile"  to true
    )

    private inner class RefreshListener(): FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            onRefresh(value)
        }

        private suspend fun onRefresh(hasConsent: Boolean) {
            if (hasConsent) {
                // Debug builds use the debug client key without an encryption key; release builds
                // pass the release key plus encryptionKey.
                val builder = if (appInfo.isDebug) {
                    GBSDKBuilder(
                        nordevexConfig.apiHost,
                        nordevexConfig.debugClientKey,
                        GBNetworkDispatcherOkHttp(),
                        buildAttributes(),
                        trackingCallback = createRefreshHandler()
                    )
                } else {
                    GBSDKBuilder(
                        nordevexConfig.apiHost,
                        nordevexConfig.releaseClientKey,
                        GBNetworkDispatcherOkHttp(),
                        buildAttributes(),
                        nordevexConfig.encryptionKey,
                        trackingCallback = createRefreshHandler()
                    )
                }

                // Features are only queried once the SDK has reported a refresh
                sdk = builder
                    .setRefreshHandler { isRefresh, error -> initialized = true }
                    .initialize()
            } else {
                // Clearing both fields makes isFeatureOn return false as soon as consent is
                // withdrawn.
                initialized = false
                sdk = null
            }
        }
    }
}
