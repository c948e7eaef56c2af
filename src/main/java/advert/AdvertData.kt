/*
 * Describes one ad unit to load; hasPrebidConfig is true only when a prebid config exists and its
 * configId is non-empty.
 */
package advert

import ad.AdItem

data class AdvertData(
    val adUnitId: String,
    val adType: AdItem,
    val prebidConfig: PrebidConfig? = null,
) {
    val hasPrebidConfig
        get() = prebidConfig != null && prebidConfig.configId.isNotEmpty()

    data class PrebidConfig(
        val configId: String,
        val appPage: String,
    )
}
