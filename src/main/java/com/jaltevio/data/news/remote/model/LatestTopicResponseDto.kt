/*
 * Models one page of topic articles with paging data: total, page and returned counts, the current
 * offset and every offset.
 */
package com.jaltevio.data.news.remote.model

data class LatestTopicResponseDto(
    val totalArticlesCount: Int,
    val pageSize: Int,
    val returnedArticlesCount: Int,
    val paginationOffset: String?,
    val mostRecentArticleId: String?,
    val articlesCountBeforeThisPage: Int,
    val allPaginationOffsets: List<String>,
    val articles: List<ArticleResponseDto>,
    )
