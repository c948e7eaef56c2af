/*
 * Builds the color set for an article's lead media view from its article data. create takes one of
 * two branches: opinion articles get a fixed heading color and an affiliate color from the opinion
 * layer, while other articles map their style to a color layer and let the highlight style from
 * getContentService decide the heading highlight. Constructor defaults fill any field a branch
 * leaves unset.
 */
package com.jaltevio.article.fragment.leadmedia

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.article.adapter.getContentService
import app.colors.AppTheme
import theme.color.ColorMapper
import settings.TextHighlightStyle
import theme.color.ColorLayer
import com.jaltevio.domain.model.ArticleUi

/**
 * headingTextColor is a composable lambda, so AppTheme is read when the view composes, not when
 * this object is built.
 */
data class LeadMediaViewColors(
    val highlightStyle: TextHighlightStyle = TextHighlightStyle.None,
    val headingTextColor: @Composable () -> Color = { AppTheme.colors.decorativeFourLayer.foreground },
    val headingHighlightColors: ColorLayer? = null,
    val brandColor: ColorLayer = ColorLayer.brand,
    val tagColors: ColorLayer = ColorLayer.hint,
    val affiliateBrandColor: Int = ColorLayer.brand.fill,
) {
    companion object {

        fun create(context: Context, articleEntry: ArticleUi): LeadMediaViewColors {
            return when {
                // Opinion articles keep the defaults of no highlight style and a null heading
                // highlight layer, so no heading highlight applies, and their tags stay on the
                // hint layer.
                articleEntry.isOpinion -> {
                    val highlightColors = ColorLayer.opinion
                    val brand = ColorLayer.brand
                    LeadMediaViewColors(
                            headingTextColor = { AppTheme.colors.topicalFiveLayer.foreground },
                            brandColor = brand,
                            affiliateBrandColor = highlightColors.highlightForeground
                    )
                }
                else -> {
                    val highlightStyle = getContentService(context)
                    // The mapping can yield null, and every use below falls back on its own.
                    val articleColor = ColorMapper.mapToColorLayer(articleEntry.articleStyle)

                    // For example, an unmapped style under TextColorHighlight gets the brand
                    // layer, while None always gives a null layer.
                    val layer = when (highlightStyle) {
                        TextHighlightStyle.None -> null
                        TextHighlightStyle.WaveBackgroundHighlight -> ColorMapper
                                .mapToColorLayer(articleEntry.articleStyle) ?: ColorLayer.brand
                        TextHighlightStyle.TextColorHighlight -> articleColor ?: ColorLayer.brand
                    }

                    // The fallbacks differ per field: brand for brandColor, hint for tags, and the
                    // content layer's highlight foreground for the affiliate color.
                    LeadMediaViewColors(
                            highlightStyle = highlightStyle,
                            headingHighlightColors = layer,
                            brandColor = articleColor ?: ColorLayer.brand,
                            tagColors = articleColor ?: ColorLayer.hint,
                            affiliateBrandColor = articleColor?.fill ?: ColorLayer.content.highlightForeground
                    )
                }
            }
        }
    }
}
