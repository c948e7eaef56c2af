/*
 * Groups the text color, text style and marker style for marker background highlights; defaults()
 * builds one from the current AppTheme.
 */
package app.designsystem.components

import app.colors.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class MarkerBackgroundHighlightsStyle(
        val textColor: Color,
        val textStyle: TextStyle,
        val markerStyle: MarkerStyle
) {
    companion object {
        /**
         * Must be called in composition because it reads AppTheme; copy() can then change single
         * fields.
         */
        @Composable
        fun defaults(
        ): MarkerBackgroundHighlightsStyle = MarkerBackgroundHighlightsStyle(
            textColor = AppTheme.colors.content.onSurface,
            textStyle = AppTheme.typography.bodyMedium,
            markerStyle = MarkerStyle.defaults(),
        )
    }
}
