/*
 * Declares the provider that getContentService resolves, exposing one TextHighlightStyle as
 * contentService.
 */
package app.article.adapter

import settings.TextHighlightStyle

interface ArticleServiceProvider {
    val contentService: TextHighlightStyle
}
