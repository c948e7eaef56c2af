/*
 * Reads a user's bookmarks from the Room bookmarks table with a raw query on the IO dispatcher and
 * builds one entity per row. The companion lists no dependencies.
 */
package app.bookmarks

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room's implementation of [BookmarkDao] over the `bookmarks` table. */
class BookmarkDao_Impl(private val db: RoomDatabase) : BookmarkDao {

    /**
     * use closes the cursor even if a column lookup throws; no rows gives an empty list.
     */
    override suspend fun getBookmarks(userId: String): List<BookmarkEntity> = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT * FROM bookmarks WHERE user_id = ?", arrayOf(userId))).use { cursor ->
            val articleIdIndex = cursor.getColumnIndexOrThrow("article_id")
            // The column indexes are looked up once before the loop, and a missing column throws
            // instead of reading the wrong data.
            val typeIndex = cursor.getColumnIndexOrThrow("type")
            val userIdIndex = cursor.getColumnIndexOrThrow("user_id")
            val bookmarks = mutableListOf<BookmarkEntity>()
            while (cursor.moveToNext()) {
                bookmarks.add(BookmarkEntity(cursor.getString(articleIdIndex), cursor.getInt(typeIndex), cursor.getString(userIdIndex)))
            }
            bookmarks
        }
    }

    companion object {
        @JvmStatic
        fun getDependencies(): List<Class<*>> = emptyList()
    }
}
