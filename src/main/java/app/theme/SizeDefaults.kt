/*
 * Supplies the fixed values that every Size parameter falls back to when a caller does not pass
 * one.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * As a data object, its toString prints only the object's name rather than an identity hash.
 */
data object SizeDefaults {
    /**
     * The general scale doubles from 1.dp to 16.dp, then grows in 8.dp steps through 24, 32, 40
     * and 48.
     */
    val tiny: Dp = 1.dp
    val doubleExtraSmall: Dp = 2.dp
    val extraSmall: Dp = 4.dp
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val extraLarge: Dp = 32.dp
    val doubleExtraLarge: Dp = 40.dp
    val tripleExtraLarge: Dp = 48.dp
    /**
     * Each progress-bar diameter pairs with a stroke width that grows with it: 18/2, 24/3 and
     * 32/4.
     */
    val circularProgressBarSmall: Dp = 18.dp
    val circularProgressBarSmallStrokeWidth: Dp = 2.dp
    val circularProgressBarMedium: Dp = 24.dp
    val circularProgressBarMediumStrokeWidth: Dp = 3.dp
    val circularProgressBarLarge: Dp = 32.dp
    val circularProgressBarLargeStrokeWidth: Dp = 4.dp
    val roundCornersShapeSmall: Dp = 16.dp
    val roundCornersShapeDefault: Dp = 24.dp
    val roundCornersShapeLarge: Dp = 32.dp
    val buttonIconSize: Dp = 24.dp
    val buttonFilledRoundCornersSizeSmall: Dp = 30.dp
    val windowInsetsSmall: Dp = 8.dp
    val windowInsetsLarge: Dp = 64.dp
    val windowInsetsExtraLarge: Dp = 128.dp
    val toolbarActionButtonMinHeight: Dp = 28.dp
    val circleButtonSizeSmall: Dp = 32.dp
    val circleButtonSizeDefault: Dp = 40.dp
    val floatingActionButtonSize: Dp = 40.dp
    val floatingActionButtonPlayerCollapsedSize: Dp = 56.dp
    /**
     * This is width 400.dp by height 185.dp, the only token that sets both dimensions.
     */
    val podcastMiniPlayerSize: DpSize = DpSize(400.dp, 185.dp)
    val elevatedCardElevationDefault: Dp = 4.dp
}
