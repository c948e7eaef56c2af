package ozone

import config.OzonePrebidConfig.BannerPlacementKey
import config.OzonePrebidConfig.BannerPlacementKey.MPU_1
import config.OzonePrebidConfig.BannerPlacementKey.MPU_CATCH_ALL

/**
 * MPU position iterator.
 * Advances through MPU placements with current state tracking.
 */
open class MpuConfigCycler(
    private val mpuConfig: Map<BannerPlacementKey, String?>
) {
    private var currentMpu = MPU_1

    private fun nextIndex(
        current: Int,
        range: IntRange
    ): Int {
        return if (range.first > current + 1 || current + 1 > range.last)
            range.last
        else
            current + 1
    }

    private fun advanceMpu() {
        // Step to the next MPU, staying on the catch-all once it is reached
        val range = IntRange(MPU_1.ordinal, MPU_CATCH_ALL.ordinal)
        val next = nextIndex(currentMpu.ordinal, range)
        currentMpu = BannerPlacementKey.orderedValues()[next]
    }

    fun rotate() {
        advanceMpu()
    }

    open fun getCurrentMpuValue(): String? {
        return mpuConfig[currentMpu]
    }
}
