/*
 * Supplies card colours and shape from the theme. cardColors uses the content layer, and
 * noContentCardColors uses the background layer with its muted foreground. Both reuse their
 * enabled colours for the disabled state, so a disabled card looks the same as an enabled one.
 * shape rounds corners by the default radius.
 */
package app.designsystem.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import app.colors.AppTheme

object JalteVioCardDefaults {
    @Composable
    fun cardColors(): CardColors = CardDefaults.cardColors(
        containerColor = AppTheme.colors.contentLayer.fill,
        contentColor = AppTheme.colors.contentLayer.foreground,
        disabledContainerColor = AppTheme.colors.contentLayer.fill,
        disabledContentColor = AppTheme.colors.contentLayer.foreground,
    )

    @Composable
    fun noContentCardColors(): CardColors = CardDefaults.cardColors(
        containerColor = AppTheme.colors.backgroundLayer.fill,
        contentColor = AppTheme.colors.backgroundLayer.mutedForeground,
        disabledContainerColor = AppTheme.colors.backgroundLayer.fill,
        disabledContentColor = AppTheme.colors.backgroundLayer.mutedForeground,
    )

    /**
     * A new shape object is built on each call.
     */
    @Composable
    fun shape(): Shape = RoundedCornerShape(AppTheme.dimens.roundCornersShapeDefault)
}
