/*
 * Phone orientation checks; isLandscape is re-evaluated on each call, and tablets report false for
 * both.
 */
package app.config

class DeviceConfig(
    val isTablet: Boolean,
    val isLandscape: () -> Boolean,
) {
    fun isLandscapeOnPhone(): Boolean = !isTablet && isLandscape()

    fun isPortraitOnPhone(): Boolean = !isTablet && !isLandscape()

    companion object
}
