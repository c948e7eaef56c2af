/*
 * Sets up the Prebid SDK when AppConfig enables the feature, then keeps its consent targeting in
 * step with ConsentRepository. initialize() is the entry point: it configures the SDK, sets fixed
 * targeting values, and then starts a coroutine on appScope that passes each consent value to
 * updateGdprConsentSetup. Consent is applied only while isPrebidInitialized() returns true and
 * only for non-null strings.
 */
package ozone

import advert.AdvertService
import android.content.Context
import app.repository.AppConfig
import theming.AppIdentity
import com.google.android.gms.ads.MobileAds
import consent.ConsentRepository
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams

class DefaultOzoneSdkManager(
    private val context: Context,
    private val configRepository: AppConfig,
    private val consentRepository: ConsentRepository,
    private val appScope: CoroutineScope,
) : AdvertService {

    private fun configurePrebid() {
        PrebidMobile.s("YOUR_PREBID_ACCOUNT_ID")

        PrebidMobile.t(Host.b("https://elb.the-ozone-project.com/openrtb2/app"))
        PrebidMobile.q("https://elb.the-ozone-project.com/status")

        PrebidMobile.l(context, null)
        PrebidMobile.a(
            MobileAds.getVersion().toString()
        )

        PrebidMobile.v(3_000)

        PrebidMobile.u(false)

        // Store link
        PrebidMobile.r(AppIdentity.storeUrl(context))
    }

    private fun setupPrebidTargeting() {
        // Setup targeting params
        TargetingParams.B(AppIdentity.appName(context))
        TargetingParams.w(AppIdentity.bundleName(context))
        TargetingParams.x(configRepository.domain.removePrefix("www."))
        TargetingParams.z("Google1")
        TargetingParams.A("3.16.3")

        // first() suspends until the repository emits, so this runs after setup returns.
        appScope.launch {
            // initial GDPR consent string if we have one
            val tcString = consentRepository.consent.first()
            tcString?.let { updateGdprConsentSetup(it) }
        }
    }

    private fun updateGdprConsentSetup(tcString: String?) {
        // A null string, or a call made while isPrebidInitialized() is false, is dropped rather
        // than queued, so that value is only applied if it is emitted again later.
        if (isPrebidInitialized() && tcString != null) {
            Logger.debug("Ozone consent updated")
            TargetingParams.C(true)
            TargetingParams.y(tcString)
        }
    }

    override fun isPrebidInitialized(): Boolean {
        return PrebidMobile.m()
    }

    override fun initialize() {
        // Both conditions must hold, so a repeat call after setup is skipped.
        if (configRepository.isOzoneEnabled() && !isPrebidInitialized()) {
            configurePrebid()
            setupPrebidTargeting()

            // Keep prebid updated with any changes to consent
            appScope.launch(CoroutineName("OzoneGDPRUpdate")) {
                // stateIn keeps only the latest value and skips consecutive equal strings, so a
                // repeated identical consent is not applied twice; the collection lives as long as
                // appScope.
                consentRepository.consent
                    .stateIn(this)
                    .onEach { updateGdprConsentSetup(it) }
                    .launchIn(this)
            }
        }
    }

    companion object
}
