/*
 * Lists the actions a user can take on a comment: like, dislike or flag.
 */
package app.comments3

public enum class CommentUserAction {
    LIKE,
    DISLIKE,
    FLAG
}
