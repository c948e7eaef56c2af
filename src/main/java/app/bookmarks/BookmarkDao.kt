/*
 * Reads the stored bookmarks for one user, suspending while they load.
 */
package app.bookmarks

interface BookmarkDao {

    suspend fun getBookmarks(userId: String): List<BookmarkEntity>

}
