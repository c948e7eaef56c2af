/*
 * How the article screen starts: a pager over optional ids, or one article.
 */
package com.jaltevio.article.ui.wrapper

sealed class ArticleStartMode {

    data class StartArticlePager(
        val articlesIds: List<String>?
    ) : ArticleStartMode()

    data object StartSingleArticle : ArticleStartMode()
}
