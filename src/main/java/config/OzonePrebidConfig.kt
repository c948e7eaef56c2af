package config

/** The Ozone prebid config ids of the banner placements. */
interface OzonePrebidConfig {
    val placementIds: Map<BannerPlacementKey, String?>

    enum class BannerPlacementKey {
        STICKY_BANNER, MPU_1, MPU_2, MPU_3, MPU_4, MPU_5, MPU_CATCH_ALL;

        companion object {
            fun orderedValues(): List<BannerPlacementKey> = entries
        }
    }
}
