/*
 * A bookmarked article for one user, with a type code.
 */
package app.bookmarks

data class BookmarkEntity (
    val articleId: String,
    val type: Int,
    val userId: String,
) {
    /**
     * Declared in the body, so data-class equality and copy ignore it.
     */
    var syncedAt: Long = 0

    companion object
}
