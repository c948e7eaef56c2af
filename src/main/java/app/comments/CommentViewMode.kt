package app.comments

import resources.R

/** How the comments history shows a user's comments: one list, or grouped by article. */
enum class CommentViewMode(val labelRes: Int) {
    ViewAsList(R.string.comments_view_as_list),
    ByArticle(R.string.comments_view_by_article);

    val titleRes: Int get() = R.string.comments_view
}
