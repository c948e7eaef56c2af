/*
 * Builds one switch color set from the two AppTheme switch colors, so every switch using it
 * follows the palette.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable
import app.colors.AppTheme
import androidx.compose.material3.SwitchColors

/**
 * The suppression covers the repeated 0.5f alpha literal.
 */
@Suppress("MagicNumber")
object AppSwitchDefaults {

    /**
     * Arguments follow the Material3 SwitchColors order: checked thumb, track, border and icon,
     * then the same four unchecked, then both groups again disabled. Thumb and track swap primary
     * and secondary between checked and unchecked, and the disabled eight repeat the enabled eight
     * at 0.5 alpha.
     */
    @Composable
    fun colors() =
        SwitchColors(
            AppTheme.palette.switchColors.primary,
            AppTheme.palette.switchColors.secondary,
            AppTheme.palette.switchColors.secondary,
            AppTheme.palette.switchColors.primary,
            AppTheme.palette.switchColors.secondary,
            AppTheme.palette.switchColors.primary,
            AppTheme.palette.switchColors.secondary,
            AppTheme.palette.switchColors.secondary,

            AppTheme.palette.switchColors.primary.copy(alpha = 0.5f),
            AppTheme.palette.switchColors.secondary.copy(
                alpha = 0.5f
            ),
            AppTheme.palette.switchColors.secondary.copy(
                alpha = 0.5f
            ),
            AppTheme.palette.switchColors.primary.copy(alpha = 0.5f),
            AppTheme.palette.switchColors.secondary.copy(
                alpha = 0.5f
            ),
            AppTheme.palette.switchColors.primary.copy(alpha = 0.5f),
            AppTheme.palette.switchColors.secondary.copy(
                alpha = 0.5f
            ),
            AppTheme.palette.switchColors.secondary.copy(
                alpha = 0.5f
            ),
        )
}
