/*
 * Ads settings, all off or empty by default, with an optional prebid config.
 */
package app.comments.state

import advert.AdvertData

data class AdsState(
    val showAds: Boolean = false,
    val canRemoveAds: Boolean = false,
    val adUnitId: String = "",
    val prebidConfig: AdvertData.PrebidConfig? = null,
)
