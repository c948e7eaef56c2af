/*
 * Holds a headline, an optional phrase to highlight in it, and the highlight style.
 */
package app.designsystem.components

import androidx.compose.runtime.Immutable
import settings.TextHighlightStyle

/**
 * Represents an Article Headline
 */
@Immutable
data class ArticleHeadlineModel(
    val headline: String,
    val highlight: String?,
    val highlightStyle: TextHighlightStyle
) {
    /**
     * Computed at construction and left out of equals. Example: headline "Rain today", highlight
     * "Rain" and a style other than None give true. A null or empty highlight gives false, and so
     * does "rain", because contains is case-sensitive.
     */
    val isHighlighted = !(highlight.isNullOrEmpty()) &&
            headline.contains(highlight) &&
            highlightStyle != TextHighlightStyle.None
}
