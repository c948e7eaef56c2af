/*
 * Copies the given button colours, setting only container and content to the highlight layer's
 * fill and foreground.
 */
package app.designsystem.components

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import app.colors.AppTheme

@Composable
fun highlightedButtonColors(colors: ButtonColors): ButtonColors = colors.copy(
    containerColor = AppTheme.colors.highlightLayer.fill,
    contentColor = AppTheme.colors.highlightLayer.foreground,
)
