/*
 * Defines the fixed set of label styles, each subtype passing a text, optional fill color,
 * foreground color and optional icon resource to the base constructor.
 */
package app.feed.view

import app.teaser.article.TeaserArticleView.TeaserArticleModel
import app.resources2.ColorLayerResources
import app.resources2.Drawables

/**
 * The fill and icon can be null: Live has no icon, Default has neither, and Tagged has no fill.
 */
sealed class LayerLabel(val text: String, val backgroundColor: Int?, val textColor: Int, val icon: Int?) {
    data class Breaking(val name: String) : LayerLabel(name, ColorLayerResources.BreakingLayer_Fill, ColorLayerResources.BreakingLayer_Foreground, Drawables.ic_breaking)
    data class Exclusive(val name: String) : LayerLabel(name, ColorLayerResources.ExclusiveLayer_Fill, ColorLayerResources.ExclusiveLayer_Foreground, Drawables.ic_exclusive)
    data class Premium(val name: String) : LayerLabel(name, ColorLayerResources.PremiumLayer_Fill, ColorLayerResources.PremiumLayer_Foreground, Drawables.ic_premium)
    /**
     * Opinion uses the highlighted foreground, unlike the other filled styles.
     */
    data class Opinion(val name: String) : LayerLabel(name, ColorLayerResources.OpinionLayer_Fill, ColorLayerResources.OpinionLayer_HighlightedForeground, Drawables.ic_opinion)
    data class Live(val name: String) : LayerLabel(name, ColorLayerResources.PrimaryLayer_Fill, ColorLayerResources.PrimaryLayer_Foreground, null)
    data class Default(val name: String) : LayerLabel(name, null, ColorLayerResources.ContentLayer_Foreground, null)
    /**
     * Tagged takes its text from the tag's name and is built from a tag object rather than a plain
     * string.
     */
    data class Tagged(val tag: TeaserArticleModel.Body.ArticleTagInfo) : LayerLabel(tag.name, null, ColorLayerResources.BackgroundLayer_HighlightedForeground, Drawables.ic_teaser_arrow)
}
