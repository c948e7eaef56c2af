package com.jaltevio.articlecomments.ui

import advert.AdvertData
import android.net.Uri
import config.OzonePrebidConfig
import ozone.MpuConfigCycler
import app.repository.AppConfig
import sy.a_2

class AdsConfigProvider(
    private val configRepository: AppConfig,
    ozonePrebidConfig: a_2<OzonePrebidConfig>,
) {
    private fun buildBaseUrl(): String {
        return Uri.Builder().scheme("https").authority(configRepository.domain).toString()
    }

    private val prebidConfig: MpuConfigCycler? by lazy {
        if (!configRepository.isPrebidEnabled) {
            null
        } else {
            MpuConfigCycler(ozonePrebidConfig.get().mpuConfig)
        }
    }

    val configValue: String
        get() = configRepository.adUnitId()

    val bidderConfig: AdvertData.PrebidConfig?
        get() {
            val configId = prebidConfig?.currentMpuValue ?: return null
            prebidConfig?.rotate()
            return AdvertData.PrebidConfig(configId, buildBaseUrl())
        }
}
