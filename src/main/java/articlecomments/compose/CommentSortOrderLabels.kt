/*
 * Gives each comment sort order its label string; the exhaustive when needs a branch for any new
 * order.
 */
package articlecomments.compose

import app.comments3.CommentSortOrder
import articlecomments.R

val CommentSortOrder.labelRes: Int
    get() = when (this) {
        CommentSortOrder.Newest -> R.string.sort_newest
        CommentSortOrder.Oldest -> R.string.sort_oldest
        CommentSortOrder.MostReplays -> R.string.sort_most_replies
        CommentSortOrder.MostLiked -> R.string.sort_most_liked
    }
