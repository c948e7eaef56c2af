/*
 * Holds a text style with a normal colour and a highlight colour, and defaults() fills all three
 * from the app theme.
 */
package app.designsystem.components

import app.colors.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TextColorHighlightStyle(
    val textStyle: TextStyle,
    val textColor: Color,
    val highlightTextColor: Color,
) {
    companion object {

        /**
         * It is composable because AppTheme values can only be read during composition.
         */
        @Composable
        fun defaults(): TextColorHighlightStyle {
            return TextColorHighlightStyle(
                textColor = AppTheme.colors.text.body,
                textStyle = AppTheme.typography.highlightText,
                highlightTextColor = AppTheme.colors.highlight.text,
            )
        }
    }
}
