/*
 * Builds the Ozone prebid configuration from Android string resources in one call. The site id is
 * read once, then two maps with the same seven banner placement keys are filled, one from article
 * resources and one from section resources, each key mapped to its own resource string. The site
 * id and both maps go into an OzoneConfig.
 */
package ozone.config

import android.content.Context
import app.di.StringResourceIds
import prebid.OzoneConfig
import config.OzonePrebidConfig

class OzoneConfigFactory {
    fun buildConfig(context: Context): OzonePrebidConfig {
        val resources = context.resources
        val siteId = resources.getString(StringResourceIds.ozone_site_id)
        // Each key reads a distinct resource id; getString throws Resources.NotFoundException for
        // an unknown id, so buildConfig fails instead of returning a partial map.
        val articleConfigs = mapOf(
            OzonePrebidConfig.BannerPlacementKey.STICKY_BANNER to resources.getString(StringResourceIds.article_sticky_banner_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_1 to resources.getString(StringResourceIds.article_mpu_1_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_2 to resources.getString(StringResourceIds.article_mpu_2_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_3 to resources.getString(StringResourceIds.article_mpu_3_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_4 to resources.getString(StringResourceIds.article_mpu_4_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_5 to resources.getString(StringResourceIds.article_mpu_5_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_CATCH_ALL to resources.getString(StringResourceIds.article_mpu_catch_all_ozone_config_id),
        )
        // Mirrors the article map key for key, but reads the section_ resource ids instead.
        val sectionConfigs = mapOf(
            OzonePrebidConfig.BannerPlacementKey.STICKY_BANNER to resources.getString(StringResourceIds.section_sticky_banner_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_1 to resources.getString(StringResourceIds.section_mpu_1_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_2 to resources.getString(StringResourceIds.section_mpu_2_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_3 to resources.getString(StringResourceIds.section_mpu_3_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_4 to resources.getString(StringResourceIds.section_mpu_4_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_5 to resources.getString(StringResourceIds.section_mpu_5_ozone_config_id),
            OzonePrebidConfig.BannerPlacementKey.MPU_CATCH_ALL to resources.getString(StringResourceIds.section_mpu_catch_all_ozone_config_id),
        )
        // The OzoneConfig is handed back under the declared return type OzonePrebidConfig, so
        // callers see only that type.
        return OzoneConfig(
            siteId = siteId,
            articleBannerConfig = articleConfigs,
            sectionBannerConfig = sectionConfigs,
        )
    }
}
