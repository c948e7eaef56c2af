package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors of a single layer of the theme.
 */
data class LayerScheme(
    val fill: Color = Color.Unspecified,
    val foreground: Color = Color.Unspecified,
    val highlightedForeground: Color = Color.Unspecified,
    val mutedForeground: Color = Color.Unspecified,
)
