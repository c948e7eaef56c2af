/*
 * Builds Compose colour schemes from Android colour resources. Light and dark each copy the
 * current configuration with its night bits forced, open a context for that configuration, and
 * look up forty layers of four colours each by resource name in that context. A missing colour
 * gives Color.Unspecified instead of an error. Typography is one shared value that does not change
 * with night mode.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.Color
import app.theme.ColorScheme
import app.theme.LayerScheme
import app.theme.Typography

/** The colours and type scale that the Compose screens draw with. */
interface ThemeConfig {
    fun light(): ColorScheme
    fun dark(): ColorScheme
    fun typography(): Typography
}

/**
 * The theme of the app's resources: each layer's colours are the colour resources `<Layer>_Fill`,
 * `_Foreground`, `_HighlightedForeground` and `_MutedForeground`, read in day or night configuration.
 */
class ResourceThemeConfig(private val context: Context) : ThemeConfig {

    override fun light(): ColorScheme = scheme(withNightMode(Configuration.UI_MODE_NIGHT_NO))

    override fun dark(): ColorScheme = scheme(withNightMode(Configuration.UI_MODE_NIGHT_YES))

    override fun typography(): Typography = app.colors.table

    private fun withNightMode(mode: Int): Context {
        // A copy, so the live configuration of the app's context is not changed.
        val configuration = Configuration(context.resources.configuration)
        // Replaces only the night bits and keeps the UI mode type bits. For example, a normal
        // phone in night mode has uiMode 0x21; masking off 0x30 leaves 0x01, and or-ing
        // UI_MODE_NIGHT_NO (0x10) gives 0x11.
        configuration.uiMode = mode or (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        // The new context resolves resources against the forced mode, so night-qualified colours
        // are picked only for the dark scheme.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Reads from the context passed in, not from the field, so the day or night context chosen by
     * light or dark is the one used.
     */
    private fun layer(context: Context, name: String) = LayerScheme(
        fill = color(context, "${name}_Fill"),
        foreground = color(context, "${name}_Foreground"),
        highlightedForeground = color(context, "${name}_HighlightedForeground"),
        mutedForeground = color(context, "${name}_MutedForeground"),
    )

    private fun color(context: Context, name: String): Color {
        // Looked up by name at run time, so each scheme makes 160 lookups; getIdentifier returns 0
        // for a name it cannot find.
        val id = context.resources.getIdentifier(name, "color", context.packageName)
        // Checking for 0 first avoids the Resources.NotFoundException that getColor would throw
        // for a layer without that colour.
        return if (id == 0) Color.Unspecified else Color(context.getColor(id))
    }

    private fun scheme(context: Context) = ColorScheme(
        alertLayer = layer(context, "AlertLayer"),
        appleLayer = layer(context, "AppleLayer"),
        attentionLayer = layer(context, "AttentionLayer"),
        backgroundLayer = layer(context, "BackgroundLayer"),
        brandLayer = layer(context, "BrandLayer"),
        breakingLayer = layer(context, "BreakingLayer"),
        canvasLayer = layer(context, "CanvasLayer"),
        contentLayer = layer(context, "ContentLayer"),
        contrastLayer = layer(context, "ContrastLayer"),
        decorativeFiveLayer = layer(context, "DecorativeFiveLayer"),
        decorativeFourLayer = layer(context, "DecorativeFourLayer"),
        decorativeOneLayer = layer(context, "DecorativeOneLayer"),
        decorativeThreeLayer = layer(context, "DecorativeThreeLayer"),
        decorativeTwoLayer = layer(context, "DecorativeTwoLayer"),
        exclusiveLayer = layer(context, "ExclusiveLayer"),
        facebookLayer = layer(context, "FacebookLayer"),
        googleLayer = layer(context, "GoogleLayer"),
        highlightLayer = layer(context, "HighlightLayer"),
        hintLayer = layer(context, "HintLayer"),
        iconLayer = layer(context, "IconLayer"),
        navigationLayer = layer(context, "NavigationLayer"),
        opinionLayer = layer(context, "OpinionLayer"),
        overlappingLayer = layer(context, "OverlappingLayer"),
        premiumLayer = layer(context, "PremiumLayer"),
        primaryLayer = layer(context, "PrimaryLayer"),
        screenLayer = layer(context, "ScreenLayer"),
        secondaryLayer = layer(context, "SecondaryLayer"),
        segmentedLayer = layer(context, "SegmentedLayer"),
        snackbarLayer = layer(context, "SnackbarLayer"),
        spotlightLayer = layer(context, "SpotlightLayer"),
        successLayer = layer(context, "SuccessLayer"),
        surfaceLayer = layer(context, "SurfaceLayer"),
        tertiaryLayer = layer(context, "TertiaryLayer"),
        topicalFiveLayer = layer(context, "TopicalFiveLayer"),
        topicalFourLayer = layer(context, "TopicalFourLayer"),
        topicalOneLayer = layer(context, "TopicalOneLayer"),
        topicalThreeLayer = layer(context, "TopicalThreeLayer"),
        topicalTwoLayer = layer(context, "TopicalTwoLayer"),
        warningLayer = layer(context, "WarningLayer"),
        whatsAppLayer = layer(context, "WhatsAppLayer"),
    )
}
