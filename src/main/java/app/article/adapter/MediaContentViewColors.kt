/*
 * Resolves background, content and paragraph link color ints for a media content view. forContext
 * takes background and content from the default layer and the link from the alternate layer's
 * foreground. forArticle uses the article style's primary and secondary layers instead, falling
 * back to the default and alternate layers respectively when the style yields none.
 */
package app.article.adapter

import android.content.Context
import com.jaltevio.domain.model.ArticleUi
import styling.primaryLayer
import styling.secondaryLayer
import theme.color.ColorLayer

data class MediaContentViewColors(val backgroundColor: Int, val contentColor: Int, val paragraphLinkColor: Int) {

    companion object {
        private val DEFAULT_COLORS = ColorLayer.defaultLayer()
        private val ALTERNATE_COLORS = ColorLayer.alternateLayer()

        fun forContext(context: Context): MediaContentViewColors
            = MediaContentViewColors(
            backgroundColor = DEFAULT_COLORS.getFillColor(context),
            contentColor = DEFAULT_COLORS.getForegroundColor(context),
            paragraphLinkColor = ALTERNATE_COLORS.getForegroundColor(context)
        )

        fun forArticle(context: Context, articleUi: ArticleUi): MediaContentViewColors {
            val primary = articleUi.articleStyle.primaryLayer() ?: DEFAULT_COLORS
            val secondary = articleUi.articleStyle.secondaryLayer() ?: ALTERNATE_COLORS
            return MediaContentViewColors(
                backgroundColor = primary.getFillColor(context),
                contentColor = primary.getForegroundColor(context),
                paragraphLinkColor = secondary.getFillColor(context)
            )
        }
    }
}
