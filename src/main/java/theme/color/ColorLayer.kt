/*
 * Groups four color resource ids (fill, foreground, highlighted foreground and muted foreground)
 * into one immutable ColorLayer value and resolves them to packed color ints through
 * ContextCompat, which uses the theme and configuration of the Context passed in. The companion
 * holds one shared preset per named layer, each wired to the matching R.color entries of the
 * design module. Three accessors pick the content, brand and decorativeOne presets for the
 * default, alternate and decorative roles. Callers choose a preset, or copy one with changes, and
 * call the getters when drawing or binding, because the result depends on that Context.
 */
package theme.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import design.R

/**
 * Fields hold resource ids, not colors. The default of 0 is not a valid id, so a getter called on
 * an unset field throws Resources.NotFoundException. As a data class, two layers are equal when
 * all four ids match, and copy() derives variants.
 */
@Suppress("unused")
data class ColorLayer(
    @ColorRes val fill: Int = 0,
    @ColorRes val foreground: Int = 0,
    @ColorRes val highlightForeground: Int = 0,
    @ColorRes val mutedForeground: Int = 0
) {
    /**
     * Resolves fill for the Context's current configuration, so resolve it again after a
     * configuration change instead of keeping the int.
     */
    fun getFillColor(context: Context): Int = ContextCompat.getColor(context, fill)

    /**
     * Resolves the foreground id the same way getFillColor resolves fill.
     */
    fun getForegroundColor(context: Context): Int = ContextCompat.getColor(context, foreground)

    /**
     * Resolves highlightForeground. mutedForeground has no getter, so resolve it with
     * ContextCompat.getColor directly.
     */
    fun getHighlightColor(context: Context): Int = ContextCompat.getColor(context, highlightForeground)

    companion object {
        // Returns the shared content instance, not a copy. ColorLayer is immutable, so callers
        // vary it with copy().
        fun defaultLayer(): ColorLayer = content

        // Maps the alternate role to the brand preset, so changing this line recolors every caller
        // of alternateLayer.
        fun alternateLayer(): ColorLayer = brand

        // Maps the decorative role to decorativeOne, the first of the five numbered decorative
        // presets.
        fun decorativeLayer(): ColorLayer = decorativeOne

        // Every preset follows one pattern: NameLayer_Fill, _Foreground, _HighlightedForeground
        // and _MutedForeground, with highlightForeground taking the HighlightedForeground
        // resource. A new layer needs all four colors defined in the design resources.
        val brand = ColorLayer(
            fill = R.color.BrandLayer_Fill,
            foreground = R.color.BrandLayer_Foreground,
            highlightForeground = R.color.BrandLayer_HighlightedForeground,
            mutedForeground = R.color.BrandLayer_MutedForeground
        )
        val background = ColorLayer(
            fill = R.color.BackgroundLayer_Fill,
            foreground = R.color.BackgroundLayer_Foreground,
            highlightForeground = R.color.BackgroundLayer_HighlightedForeground,
            mutedForeground = R.color.BackgroundLayer_MutedForeground
        )
        val surface = ColorLayer(
            fill = R.color.SurfaceLayer_Fill,
            foreground = R.color.SurfaceLayer_Foreground,
            highlightForeground = R.color.SurfaceLayer_HighlightedForeground,
            mutedForeground = R.color.SurfaceLayer_MutedForeground
        )
        // content backs defaultLayer, so changing its ids affects every caller that uses the
        // default layer.
        val content = ColorLayer(
            fill = R.color.ContentLayer_Fill,
            foreground = R.color.ContentLayer_Foreground,
            highlightForeground = R.color.ContentLayer_HighlightedForeground,
            mutedForeground = R.color.ContentLayer_MutedForeground
        )
        val canvas = ColorLayer(
            fill = R.color.CanvasLayer_Fill,
            foreground = R.color.CanvasLayer_Foreground,
            highlightForeground = R.color.CanvasLayer_HighlightedForeground,
            mutedForeground = R.color.CanvasLayer_MutedForeground
        )
        val opinion = ColorLayer(
            fill = R.color.OpinionLayer_Fill,
            foreground = R.color.OpinionLayer_Foreground,
            highlightForeground = R.color.OpinionLayer_HighlightedForeground,
            mutedForeground = R.color.OpinionLayer_MutedForeground
        )
        val primary = ColorLayer(
            fill = R.color.PrimaryLayer_Fill,
            foreground = R.color.PrimaryLayer_Foreground,
            highlightForeground = R.color.PrimaryLayer_HighlightedForeground,
            mutedForeground = R.color.PrimaryLayer_MutedForeground
        )
        val hint = ColorLayer(
            fill = R.color.HintLayer_Fill,
            foreground = R.color.HintLayer_Foreground,
            highlightForeground = R.color.HintLayer_HighlightedForeground,
            mutedForeground = R.color.HintLayer_MutedForeground
        )
        // The decorative and topical families each run from One to Five but are declared out of
        // numeric order, so look them up by name, not by position.
        val decorativeOne = ColorLayer(
            fill = R.color.DecorativeOneLayer_Fill,
            foreground = R.color.DecorativeOneLayer_Foreground,
            highlightForeground = R.color.DecorativeOneLayer_HighlightedForeground,
            mutedForeground = R.color.DecorativeOneLayer_MutedForeground
        )
        val decorativeTwo = ColorLayer(
            fill = R.color.DecorativeTwoLayer_Fill,
            foreground = R.color.DecorativeTwoLayer_Foreground,
            highlightForeground = R.color.DecorativeTwoLayer_HighlightedForeground,
            mutedForeground = R.color.DecorativeTwoLayer_MutedForeground
        )
        val topicalThree = ColorLayer(
            fill = R.color.TopicalThreeLayer_Fill,
            foreground = R.color.TopicalThreeLayer_Foreground,
            highlightForeground = R.color.TopicalThreeLayer_HighlightedForeground,
            mutedForeground = R.color.TopicalThreeLayer_MutedForeground
        )
        val decorativeFour = ColorLayer(
            fill = R.color.DecorativeFourLayer_Fill,
            foreground = R.color.DecorativeFourLayer_Foreground,
            highlightForeground = R.color.DecorativeFourLayer_HighlightedForeground,
            mutedForeground = R.color.DecorativeFourLayer_MutedForeground
        )
        val topicalFive = ColorLayer(
            fill = R.color.TopicalFiveLayer_Fill,
            foreground = R.color.TopicalFiveLayer_Foreground,
            highlightForeground = R.color.TopicalFiveLayer_HighlightedForeground,
            mutedForeground = R.color.TopicalFiveLayer_MutedForeground
        )
        val topicalOne = ColorLayer(
            fill = R.color.TopicalOneLayer_Fill,
            foreground = R.color.TopicalOneLayer_Foreground,
            highlightForeground = R.color.TopicalOneLayer_HighlightedForeground,
            mutedForeground = R.color.TopicalOneLayer_MutedForeground
        )
        val topicalTwo = ColorLayer(
            fill = R.color.TopicalTwoLayer_Fill,
            foreground = R.color.TopicalTwoLayer_Foreground,
            highlightForeground = R.color.TopicalTwoLayer_HighlightedForeground,
            mutedForeground = R.color.TopicalTwoLayer_MutedForeground
        )
        val decorativeThree = ColorLayer(
            fill = R.color.DecorativeThreeLayer_Fill,
            foreground = R.color.DecorativeThreeLayer_Foreground,
            highlightForeground = R.color.DecorativeThreeLayer_HighlightedForeground,
            mutedForeground = R.color.DecorativeThreeLayer_MutedForeground
        )
        val topicalFour = ColorLayer(
            fill = R.color.TopicalFourLayer_Fill,
            foreground = R.color.TopicalFourLayer_Foreground,
            highlightForeground = R.color.TopicalFourLayer_HighlightedForeground,
            mutedForeground = R.color.TopicalFourLayer_MutedForeground
        )
        val decorativeFive = ColorLayer(
            fill = R.color.DecorativeFiveLayer_Fill,
            foreground = R.color.DecorativeFiveLayer_Foreground,
            highlightForeground = R.color.DecorativeFiveLayer_HighlightedForeground,
            mutedForeground = R.color.DecorativeFiveLayer_MutedForeground
        )
    }
}
