/*
 * Serves banner placement IDs: the sticky one is looked up by a fixed key in the config's
 * placement IDs, and the article one comes from the inherited cycler.
 */
package app.ads

import config.OzonePrebidConfig
import ozone.MpuConfigCycler

class OzoneBannerSettings(private val ozonePrebidConfig: OzonePrebidConfig) : MpuConfigCycler(ozonePrebidConfig.placementIds) {
    fun getStickyBannerPlacement(): String? {
        return ozonePrebidConfig.placementIds[OzonePrebidConfig.BannerPlacementKey.STICKY_BANNER]
    }

    fun getArticleBannerPlacement(): String? = getCurrentMpuValue()

    fun markAdsLoaded() = rotate()
}
