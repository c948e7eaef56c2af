/*
 * Resolves background, content and link color ints for a decorative container from ColorLayer
 * objects and a Context. forContext reads all three from the decorative default layer. forArticle
 * takes background and content from the article style's primary layer and the link from its
 * secondary layer, each falling back to the default layer when the style yields none.
 */
package app.article.adapter

import android.content.Context
import com.jaltevio.domain.model.ArticleUi
import styling.primaryLayer
import styling.secondaryLayer
import theme.color.ColorLayer

data class DecorativeContainerColors(val backgroundColor: Int, val contentColor: Int, val linkColor: Int) {
    companion object {
        /**
         * Built once for the companion and shared by both factories; defaultColors returns this
         * same instance.
         */
        private val DEFAULT_COLORS = ColorLayer.decorativeLayer()

        val defaultColors: ColorLayer get() = DEFAULT_COLORS

        fun forContext(context: Context)
            = DecorativeContainerColors(
            backgroundColor = defaultColors.getFillColor(context),
            contentColor = defaultColors.getForegroundColor(context),
            linkColor = defaultColors.getHighlightColor(context)
        )

        fun forArticle(context: Context, articleUi: ArticleUi): DecorativeContainerColors {
            val primary = articleUi.articleStyle.primaryLayer() ?: defaultColors
            val secondary = articleUi.articleStyle.secondaryLayer() ?: defaultColors
            return DecorativeContainerColors(
                backgroundColor = primary.getFillColor(context),
                contentColor = primary.getForegroundColor(context),
                linkColor = secondary.getHighlightColor(context)
            )
        }
    }
}
