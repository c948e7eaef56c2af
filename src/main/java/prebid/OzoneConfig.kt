/*
 * Ozone Prebid settings of one site; placementIds reads from sectionBannerConfig, and any key may
 * map to a null id.
 */
package prebid

import config.OzonePrebidConfig

data class OzoneConfig(
    val siteId: String,
    val articleBannerConfig: Map<OzonePrebidConfig.BannerPlacementKey, String?>,
    val sectionBannerConfig: Map<OzonePrebidConfig.BannerPlacementKey, String?>,
) : OzonePrebidConfig {
    override val placementIds: Map<OzonePrebidConfig.BannerPlacementKey, String?>
        get() = sectionBannerConfig
}
