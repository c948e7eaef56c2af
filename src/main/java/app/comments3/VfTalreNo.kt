/*
 * Pairs a user id with a list of comments and whether more are available.
 */
package app.comments3

data class VfTalreNo(
    val userUuid: String,
    val comments: List<VfComment>,
    val moreAvailable: Boolean,
)
