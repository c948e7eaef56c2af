/*
 * Builds an Ad Manager view with the advert's unit id and sizes, sets the config's app page on the
 * shared PrebidBannerLoader, and then suspends while the loader creates the Prebid unit for the
 * view. The listener resumes the coroutine once with a PrebidBannerAdView that holds the unit, the
 * view and a loaded flag, or with the same view inside an AdLoadException.
 */
package strategy

import ad.AdView
import ads.request.toAdRequest
import adsize.sizesFor
import advert.AdvertData
import android.content.Context
import app.advert.AdLoadException
import app.advert.PrebidBannerAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ozone.PrebidBannerLoader
import result.Failure
import result.Result
import result.Success
import kotlin.coroutines.resume

/** Loads an advert whose request first fetches the Prebid demand of the advert's config id. */
class PrebidAdvertStrategy(private val context: Context) : AdvertStrategy {
    override suspend fun fetchAdvert(advertData: AdvertData): Result<AdView, Throwable> = withContext(Dispatchers.Main) {
        // Throws IllegalArgumentException when the advert has no prebid config, so pick this
        // strategy only for adverts that carry one.
        val prebidConfig = requireNotNull(advertData.prebidConfig)
        val adView = AdManagerAdView(context).apply {
            adUnitId = advertData.adUnitId
            setAdSizes(*advertData.adType.sizesFor().toTypedArray())
        }
        // Set on the shared loader before the ad unit is created below.
        PrebidBannerLoader.setAppPage(prebidConfig.appPage)
        suspendCancellableCoroutine { cont ->
            var prebidAd: adunit.PrebidAdUnit? = null
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The coroutine resumes right after asking for the size and does not wait for
                    // this callback, so the view's size may still change after the caller has it.
                    PrebidBannerLoader.findAdSize(adView) { size ->
                        if (size is Success) adView.setAdSizes(size.value)
                    }
                    if (cont.isActive) cont.resume(Success(PrebidBannerAdView(prebidAd?.adUnit, adView, true)))
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (cont.isActive) cont.resume(Failure(AdLoadException(PrebidBannerAdView(prebidAd?.adUnit, adView, false))))
                }
            }
            cont.invokeOnCancellation { adView.destroy() }
            // No loadAd call is made here; the ad request is handed to createPrebidAdUnit.
            // prebidAd is set only when this call returns, so a listener callback that fires
            // earlier wraps a null ad unit.
            prebidAd = PrebidBannerLoader.createPrebidAdUnit(adView, advertData.adType, prebidConfig.configId, advertData.adType.toAdRequest())
        }
    }
}
