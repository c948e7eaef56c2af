package adunit

import com.google.android.gms.ads.admanager.AdManagerAdView
import org.prebid.mobile.BannerAdUnit

/** An ad view with the Prebid ad unit that fetches its demand. */
interface PrebidAdUnit {
    val adView: AdManagerAdView
    val adUnit: BannerAdUnit
}

class PrebidBannerAd(override val adView: AdManagerAdView, override val adUnit: BannerAdUnit) : PrebidAdUnit
