/*
 * Three advert card colours. fromScheme takes a layer's fill, highlighted foreground and
 * foreground as background, heading and text.
 */
package app.designsystem.components

import androidx.compose.ui.graphics.Color
import app.theme.LayerScheme

/** The colours of an advert card. */
data class AdvertColors(val background: Color, val heading: Color, val text: Color) {
    companion object {
        fun fromScheme(scheme: LayerScheme) = AdvertColors(scheme.fill, scheme.highlightedForeground, scheme.foreground)
    }
}
