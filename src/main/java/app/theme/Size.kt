/*
 * Groups the theme's dimension tokens into one value: Dp lengths, plus one DpSize for a
 * two-dimensional size. Each parameter defaults to the constant of the same name in SizeDefaults,
 * so Size() gives the standard set, and named arguments override only the tokens a caller passes.
 * Because it is a data class, copy() makes variants with a few fields changed, and equality
 * compares every field.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * The default field has no constant of its own and takes SizeDefaults.medium, so Size().default
 * and Size().medium are both 16.dp. Each default is evaluated separately, so Size(medium = 20.dp)
 * still leaves default at 16.dp.
 */
data class Size(
    val default: Dp = SizeDefaults.medium,
    val tiny: Dp = SizeDefaults.tiny,
    val doubleExtraSmall: Dp = SizeDefaults.doubleExtraSmall,
    val extraSmall: Dp = SizeDefaults.extraSmall,
    val small: Dp = SizeDefaults.small,
    val medium: Dp = SizeDefaults.medium,
    val large: Dp = SizeDefaults.large,
    val extraLarge: Dp = SizeDefaults.extraLarge,
    val doubleExtraLarge: Dp = SizeDefaults.doubleExtraLarge,
    val tripleExtraLarge: Dp = SizeDefaults.tripleExtraLarge,
    val circularProgressBarSmall: Dp = SizeDefaults.circularProgressBarSmall,
    val circularProgressBarSmallStrokeWidth: Dp = SizeDefaults.circularProgressBarSmallStrokeWidth,
    val circularProgressBarMedium: Dp = SizeDefaults.circularProgressBarMedium,
    val circularProgressBarMediumStrokeWidth: Dp = SizeDefaults.circularProgressBarMediumStrokeWidth,
    val circularProgressBarLarge: Dp = SizeDefaults.circularProgressBarLarge,
    val circularProgressBarLargeStrokeWidth: Dp = SizeDefaults.circularProgressBarLargeStrokeWidth,
    val roundCornersShapeSmall: Dp = SizeDefaults.roundCornersShapeSmall,
    val roundCornersShapeDefault: Dp = SizeDefaults.roundCornersShapeDefault,
    val roundCornersShapeLarge: Dp = SizeDefaults.roundCornersShapeLarge,
    val buttonIconSize: Dp = SizeDefaults.buttonIconSize,
    val buttonFilledRoundCornersSizeSmall: Dp = SizeDefaults.buttonFilledRoundCornersSizeSmall,
    val windowInsetsSmall: Dp = SizeDefaults.windowInsetsSmall,
    val windowInsetsLarge: Dp = SizeDefaults.windowInsetsLarge,
    val windowInsetsExtraLarge: Dp = SizeDefaults.windowInsetsExtraLarge,
    val toolbarActionButtonMinHeight: Dp = SizeDefaults.toolbarActionButtonMinHeight,
    val circleButtonSizeSmall: Dp = SizeDefaults.circleButtonSizeSmall,
    val circleButtonSizeDefault: Dp = SizeDefaults.circleButtonSizeDefault,
    val floatingActionButtonSize: Dp = SizeDefaults.floatingActionButtonSize,
    val floatingActionButtonPlayerCollapsedSize: Dp = SizeDefaults.floatingActionButtonPlayerCollapsedSize,
    val podcastMiniPlayerSize: DpSize = SizeDefaults.podcastMiniPlayerSize,
    val elevatedCardElevationDefault: Dp = SizeDefaults.elevatedCardElevationDefault
)
