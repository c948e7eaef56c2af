/*
 * Reading-history screen state, with article rows grouped under String keys and dates already
 * formatted for display.
 */
package com.jaltevio.ixtetro.ui

data class ArticleReadingHistoryState(
    val isLoading: Boolean = false,
    val isLoadingFailure: Boolean = false,
    val articlesMap: Map<String, List<ArticleItem>> = emptyMap()
) {
    data class ArticleItem(
        val articleId: String,
        val articleHeadline: String,
        val updateAtGroupFormatted: String,
        val updateAtFormatted: String
    )

    companion object
}
