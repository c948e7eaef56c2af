/*
 * Lists the error states the comments screen can show.
 */
package app.comments.state

sealed class CommentsError {

    data object ArticleNotFound : CommentsError()
}
