/*
 * Lists the states a comment can be in, from visible to hidden.
 */
package app.comments3

public enum class CommentState {
    VISIBLE,
    AWAITING_MODERATION,
    DELETED,
    SPAM,
    DISABLED,
    HIDDEN,
}
