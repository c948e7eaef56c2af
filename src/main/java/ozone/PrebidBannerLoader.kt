/*
 * Builds Prebid banner units for ad manager views and reports the creative size found after
 * loading. createPrebidAdUnit takes the unit's sizes from the AdItem and hands it the
 * AdManagerAdRequest. The callback it passes logs the ResultCode and then loads the view. The
 * caller gets the view and unit paired as a PrebidBannerAd. findAdSize reports the size through a
 * Result callback, and setAppPage passes a page string to TargetingParams.
 */
package ozone

import ad.AdItem
import adsize.sizesFor
import adunit.PrebidAdUnit
import adunit.PrebidBannerAd
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import logging.Logger
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.ResultCode
import org.prebid.mobile.Signals
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError
import org.prebid.mobile.api.data.AdUnitFormat
import result.Failure
import result.Result
import result.Success
import java.util.EnumSet

internal object PrebidBannerLoader {

    /**
     * The ad loads whatever the ResultCode is, so a failed or empty fetch still leads to an ad
     * request; the code is only logged.
     */
    private fun AdManagerAdView.fetchDemand(adRequest: AdManagerAdRequest, code: ResultCode) {
        Logger.debug("Prebid fetch demand result: $code")
        loadAd(adRequest)
    }

    fun createPrebidAdUnit(
        adView: AdManagerAdView,
        adType: AdItem,
        prebidConfigId: String,
        adRequest: AdManagerAdRequest
    ): PrebidAdUnit {
        // An empty config id makes check throw IllegalStateException.
        check(prebidConfigId.isNotEmpty()) { "Prebid config id is required" }

        val adSizes = adType.sizesFor()
        // first() throws NoSuchElementException if sizesFor returns no sizes. For sizes [320x50,
        // 300x250], the unit is built with 320x50.
        val (width, height) = adSizes.map { it.width to it.height}.first()
        val adUnit = BannerAdUnit(prebidConfigId, width, height, EnumSet.of(AdUnitFormat.BANNER))
        // Index 0 is skipped because the constructor already took that size. In the example, only
        // 300x250 is passed here.
        adType.sizesFor().forEachIndexed { index, bannerSize ->
            if(index > 0) adUnit.k(bannerSize.width, bannerSize.height)
        }
        val bannerParameters = BannerParameters()
        bannerParameters.b(listOf(Signals.Api.g, Signals.Api.h))
        adUnit.j(bannerParameters)
        adUnit.h(30)

        adUnit.e(adRequest) { adView.fetchDemand(adRequest, it) }

        return PrebidBannerAd(adView, adUnit)
    }

    fun findAdSize(adView: AdManagerAdView, response: (Result<AdSize, Throwable>) -> Unit) {
        // Find the ad size returned by Prebid demand and report it back
        AdViewUtils.c(adView, object : AdViewUtils.PbFindSizeListener {

            // Successful lookups are logged and then wrapped as an AdSize in Success.
            override fun b(
                width: Int,
                height: Int,
            ) {
                Logger.tagged("Advert").debug("Ad view re-sizing: ${width}x$height")
                response(Success(AdSize(width, height)))
            }

            // Errors become a Failure holding FindSizeException.
            override fun a(error: PbFindSizeError) {
                Logger.tagged("Advert").debug("Ad view re-sizing error: $error")
                response(Failure(FindSizeException(error)))
            }

        })
    }

    fun setAppPage(appPage: String) {
        TargetingParams.v(appPage)
    }
}
