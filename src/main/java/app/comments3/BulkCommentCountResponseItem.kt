/*
 * Holds the comment count reported for one container, keyed by its id.
 */
package app.comments3

public data class BulkCommentCountResponseItem(
    public val containerId: String,
    public val commentCount : Int,
)
