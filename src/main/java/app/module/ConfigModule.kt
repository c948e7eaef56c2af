/*
 * Creates a CropCalculator from the context, flavor config and device config, passing them through
 * unchanged in that order.
 */
package app.module

import android.content.Context
import app.config.DeviceConfig
import config.FlavorConfig
import imagecrop.CropCalculator

object ConfigModule {
    fun provideCropCalculator(
        context: Context,
        flavorConfig: FlavorConfig,
        deviceConfig: DeviceConfig
    ): CropCalculator {
        return CropCalculator(context, flavorConfig, deviceConfig)
    }
}
