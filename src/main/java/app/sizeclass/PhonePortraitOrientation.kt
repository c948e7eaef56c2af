package app.sizeclass

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.window.core.layout.WindowWidthSizeClass

/**
 * Returns true whenever the window width class is COMPACT; height and device orientation are never
 * checked.
 */
@Composable
fun phonePortraitOrientation(): Boolean {
    val adaptiveInfo = currentWindowAdaptiveInfo()
    // The width size class is kept until the window size class changes.
    val widthSizeClass = remember(adaptiveInfo.windowSizeClass) { adaptiveInfo.windowSizeClass.windowWidthSizeClass }

    return widthSizeClass == WindowWidthSizeClass.COMPACT
}
