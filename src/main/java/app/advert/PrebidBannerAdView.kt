/*
 * AdViewWrapper variant that also drives a nullable BannerAdUnit on pause and resume.
 */
package app.advert

import com.google.android.gms.ads.admanager.AdManagerAdView
import org.prebid.mobile.BannerAdUnit

class PrebidBannerAdView(
        private val bannerAdUnit: BannerAdUnit?,
        adView: AdManagerAdView,
        private val preloadedSuccessful: Boolean
) : AdViewWrapper(adView, preloadedSuccessful) {

    override fun isReady(): Boolean =
        preloadedSuccessful

    /**
     * The flag is checked before super.pause flips it; calling super first would always skip the
     * unit call.
     */
    override fun pause() {
        if (resumed) {
            bannerAdUnit?.i()
        }
        super.pause()
    }

    override fun resume() {
        if (!resumed) {
            bannerAdUnit?.g()
        }
        super.resume()
    }
}
