/*
 * Holds a content container's id, its maximum content length and whether its conversation is
 * closed.
 */
package app.comments3

public data class VfContentContainer(
    val uuid: String,
    val maximumContentLength: Long,
    val isConversationClosed: Boolean,
)
