/*
 * The comment screens' drawable id, read from R on each access.
 */
package resources

import resources.R

object CommentDrawables {
    val ic_scroll_up: Int get() = R.drawable.ic_scroll_up
}
