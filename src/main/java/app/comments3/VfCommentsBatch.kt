/*
 * Holds a batch of comments for a container; all fields have defaults, so an empty batch needs no
 * arguments.
 */
package app.comments3

public data class VfCommentsBatch(
    val contentContainerUuid: String = "",
    val isConversationClosed: Boolean = false,
    val moreAvailable: Boolean = false,
    val comments: List<VfComment> = emptyList(),
)
