/*
 * Supplies ad settings for the comments screen: the ad unit id from AppConfig and, when prebid is
 * enabled, a bidder config whose placement id comes from a cycler that is rotated on every read.
 */
package com.jaltevio.articlecomments.ui

import advert.AdvertData
import android.net.Uri
import config.OzonePrebidConfig
import ozone.MpuConfigCycler
import app.repository.AppConfig
import javax.inject.Provider

class AdsConfigProvider(
    private val configRepository: AppConfig,
    ozonePrebidConfig: Provider<OzonePrebidConfig>,
) {
    private fun buildBaseUrl(): String {
        return Uri.Builder().scheme("https").authority(configRepository.domain).toString()
    }

    /**
     * Built once, on first access; if prebid is disabled at that moment, it stays null for this
     * object's lifetime.
     */
    private val prebidConfig: MpuConfigCycler? by lazy {
        if (!configRepository.isPrebidEnabled) {
            null
        } else {
            MpuConfigCycler(ozonePrebidConfig.get().placementIds)
        }
    }

    val configValue: String
        get() = configRepository.adUnitId()

    val bidderConfig: AdvertData.PrebidConfig?
        get() {
            // Takes the current value before rotating, so the returned config uses it and a later
            // read sees whatever the cycler moves to.
            val configId = prebidConfig?.getCurrentMpuValue() ?: return null
            prebidConfig?.rotate()
            return AdvertData.PrebidConfig(configId, buildBaseUrl())
        }
}
