/*
 * Picks a headline's size, read-muted text color and highlight color from the article's color
 * layer, then draws the headline with each occurrence of its highlight phrase styled in that
 * color.
 */
package app.designsystem.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.jaltevio.domain.model.ArticleStyle
import settings.TextHighlightStyle
import theme.color.ColorLayer
import theme.color.ColorMapper

/** How a headline looks: its text, its color and the color of its highlighted part. */
data class ArticleHeadlineStyle(
    val textStyle: TextStyle,
    val textColor: Color,
    val highlightColor: Color,
) {
    /**
     * Both factories fall back to the brand layer when the article style maps to no layer; they
     * differ only in that choice and in the size, 17 or 22 sp.
     */
    companion object {
        /** A teaser's headline: a read article's headline is muted. */
        @Composable
        fun defaultStyle(isRead: Boolean, articleStyle: ArticleStyle): ArticleHeadlineStyle =
            style(isRead, ColorMapper.mapToColorLayer(articleStyle) ?: ColorLayer.brand, 17)

        /** A large teaser's headline; a live article's takes the live badge's (brand) colors. */
        @Composable
        fun highlightStyle(
            isRead: Boolean,
            articleStyle: ArticleStyle,
            shouldUseLiveBadgeColors: Boolean,
        ): ArticleHeadlineStyle = style(
            isRead,
            if (shouldUseLiveBadgeColors) ColorLayer.brand else ColorMapper.mapToColorLayer(articleStyle) ?: ColorLayer.brand,
            22,
        )

        /**
         * colorResource resolves in composition, which is why the factories are composable.
         */
        @Composable
        private fun style(isRead: Boolean, highlight: ColorLayer, size: Int) = ArticleHeadlineStyle(
            textStyle = TextStyle(fontSize = size.sp, fontWeight = FontWeight.Bold),
            textColor = colorResource(if (isRead) ColorLayer.content.mutedForeground else ColorLayer.content.foreground),
            highlightColor = colorResource(highlight.fill),
        )
    }
}

/** A headline whose highlighted part is colored, or marked by a background, as its highlight style says. */
@Composable
fun ArticleHeadline(
    modifier: Modifier = Modifier,
    headlineModel: ArticleHeadlineModel,
    headlineStyle: ArticleHeadlineStyle,
) {
    val text = buildAnnotatedString {
        val headline = headlineModel.headline
        val highlight = headlineModel.highlight
        // A disabled, null or empty highlight leaves the headline plain; the empty check also
        // matters for the loop, since indexOf of an empty string matches at start and never
        // advances.
        if (!headlineModel.isHighlighted || highlight.isNullOrEmpty()) {
            append(headline)
        } else {
            // The wave style tints the background at 30% alpha and keeps the text color; every
            // other style recolors the text.
            val span = if (headlineModel.highlightStyle == TextHighlightStyle.WaveBackgroundHighlight) {
                SpanStyle(background = headlineStyle.highlightColor.copy(alpha = 0.3f))
            } else {
                SpanStyle(color = headlineStyle.highlightColor)
            }
            // Each match is appended as plain text up to it, then styled, and the search restarts
            // after it, so matches don't overlap and are case-sensitive: headline "a b a" with
            // highlight "a" gives styled a, plain " b ", styled a, then an empty tail.
            var start = 0
            var index = headline.indexOf(highlight)
            while (index != -1) {
                append(headline.substring(start, index))
                withStyle(span) { append(highlight) }
                start = index + highlight.length
                index = headline.indexOf(highlight, start)
            }
            append(headline.substring(start))
        }
    }
    Text(text = text, modifier = modifier, style = headlineStyle.textStyle, color = headlineStyle.textColor)
}
