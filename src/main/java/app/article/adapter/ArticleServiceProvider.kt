package app.article.adapter

import text.TextHighlightStyle

interface ArticleServiceProvider {
    val contentService: TextHighlightStyle
}
