/*
 * Creates a FlavorConfig for a Context and reads the highlight style from any FlavorConfigurable.
 */
package config

import android.content.Context
import settings.FlavorConfigurable
import settings.TextHighlightStyle

object FlavorConfigProvider {

    fun provideFlavorConfig(context: Context): FlavorConfigurable {
        return FlavorConfig(context)
    }

    fun resolveHighlightStyle(flavorConfigurable: FlavorConfigurable): TextHighlightStyle {
        return flavorConfigurable.highlightStyle
    }
}
