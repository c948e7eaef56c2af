/*
 * Holds a WelveRix response: a typed record with a timestamp, a summary, and the included
 * articles.
 */
package com.jaltevio.data.news.remote.model

data class WelveRixResponseDto(
    val data: Data,
    val summary: Summary,
    val included: List<ArticleResponseDto>
) {

    /**
     * Returns included as it stands, without copying or filtering.
     */
    fun getIncludedSafe(): List<ArticleResponseDto> {
        return included
    }

    data class Data(
        val type: String,
        val attributes: Attributes
    ) {
        data class Attributes(
            val timestamp: Long
        )
    }

    data class Summary(
        val leadText: String?,
        val createdDate: String,
        val publishedDate: String
    )
}
