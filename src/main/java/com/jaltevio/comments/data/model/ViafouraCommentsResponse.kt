/*
 * Serializable shapes of a comments list reply: a page of comments plus a flag saying whether more
 * are available. Each comment carries ids, text, counts, a status, metadata and the user's
 * actions.
 */
package com.jaltevio.comments.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ViafouraCommentsResponse(
    val contents: List<ViafouraCommentResponse> = emptyList(),
    @SerialName("more_available")
    val moreAvailable: Boolean = false,
)

/**
 * Only content_uuid is required. Every other key may be absent and falls back to its default; for
 * example, a missing status reads as "visible".
 */
@Keep
@Serializable
data class ViafouraCommentResponse(
    @SerialName("content_uuid") val contentUuid: String,
    @SerialName("content_container_uuid") val containerUuid: String = "",
    @SerialName("parent_uuid") val parentUuid: String = "",
    @SerialName("thread_uuid") val threadUuid: String = "",
    @SerialName("actor_uuid") val actorUuid: String = "",
    val content: String = "",
    @SerialName("date_created") val dateCreated: Long = 0,
    @SerialName("total_likes") val totalLikes: Int = 0,
    @SerialName("total_dislikes") val totalDislikes: Int = 0,
    @SerialName("total_replies") val totalReplies: Int = 0,
    @SerialName("total_direct_replies") val totalDirectReplies: Int = 0,
    @SerialName("total_flags") val totalFlags: Int = 0,
    val status: String = "visible",
    @SerialName("user_actions") val userActions: List<String> = emptyList(),
    val metadata: Map<String, String> = emptyMap(),
)
