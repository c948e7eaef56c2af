/*
 * Models a puzzle-list response: request metadata, and puzzles with display text, links and access
 * flags.
 */
package com.jaltevio.data.news.remote.model

data class PuzzleResponseDto(
    val responseMeta: ResponseMeta,
    val puzzles: List<PuzzleDto>
) {
    data class ResponseMeta(
        val processTime: String,
        val awsRequestId: String,
        val count: Int
    )

    /**
     * The two flags are independent, so a puzzle may need registration, subscription, both or
     * neither.
     */
    data class PuzzleDto(
        val id: String,
        val name: String,
        val callToAction: String,
        val iconURL: String,
        val url: String,
        val isRegistrationRequired: Boolean,
        val isSubscriptionRequired: Boolean
    )
}
