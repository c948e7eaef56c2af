/*
 * Immutable value pairing a uuid string with an article's id and headline.
 */
package talreno

data class CommentGroup(
    val uuid: String,
    val articleId: String,
    val articleHeadline: String
)
