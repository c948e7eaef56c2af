/*
 * Parses an optional style name into ArticleStyle, falling back to None.
 */
package app.feed

import com.jaltevio.domain.model.ArticleStyle

internal fun String?.asArticleStyle(): ArticleStyle =
    if (this?.isEmpty() != false) {
        ArticleStyle.None
    } else {
        // Only the first letter is upper-cased; an unknown name throws and is mapped to None.
        try {
            ArticleStyle.valueOf(
                this.replaceFirstChar { it.titlecase() }
            )
        } catch (exception: Exception) {
            ArticleStyle.None
        }
    }
