/*
 * Models one comment: the ids that place it in a container and thread, its author and text, its
 * reply and reaction counters, its state and the current user's actions. As a data class it
 * compares by all fields, so the remove in the thread flattening drops the first comment that is
 * equal field for field.
 */
package app.comments3

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

public data class VfComment(
    public val containerUuid: String,
    public val threadUuid: String,
    public val parentUuid: String,
    public val contentUuid: String,
    public val isTopComment: Boolean,
    public val authorUuid: String,
    public val message: String,
    public val createdDate: Instant,
    public val totalLikes: Int,
    public val totalDislikes: Int,
    public val totalReplies: Int,
    public val totalDirectReplies: Int,
    public val totalFlags: Int,
    public val state: CommentState,
    public val currentUserActions: Set<CommentUserAction>,
    public val metadata: CommentMetadata,
) {
    public companion object {
        /**
         * Builds a new comment stamped with the current time, with every counter at zero, state
         * VISIBLE and no user actions. threadUuid is set to parentUuid, and isTopComment is always
         * true.
         */
        public fun create(
            containerUuid: String,
            parentUuid: String,
            contentUuid: String,
            userUuid: String,
            content: String,
            metadata: CommentMetadata,
            ): VfComment = VfComment(
            containerUuid = containerUuid,
            threadUuid = parentUuid,
            parentUuid = parentUuid,
            contentUuid = contentUuid,
            isTopComment = true,
            authorUuid = userUuid,
            message = content,
            createdDate = Clock.System.now(),
            totalLikes = 0,
            totalDislikes = 0,
            totalReplies = 0,
            totalDirectReplies = 0,
            totalFlags = 0,
            state = CommentState.VISIBLE,
            currentUserActions = setOf(),
            metadata = metadata
        )
    }
}
