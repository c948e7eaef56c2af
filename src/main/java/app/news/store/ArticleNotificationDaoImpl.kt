/*
 * Implements the notification DAO directly over RoomDatabase through the same write and read
 * helpers as the engagement DAO: each write runs in a transaction, and each read maps cursor rows
 * to entities. The two flows are tied to the articleNotification table, so markRead, inserts and
 * deletes make them query again.
 */
package app.news.store

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/** Room's implementation of [ArticleNotificationDao] over the news database's `articleNotification` table. */
class ArticleNotificationDaoImpl(private val db: RoomDatabase) : ArticleNotificationDao {

    override suspend fun markRead(articleId: String) = db.write("UPDATE articleNotification SET isRead = 1 WHERE articleId = ?", articleId)

    override suspend fun deleteAll() = db.write("DELETE FROM articleNotification")

    override fun observeUnreadCount(): Flow<Int> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable {
            // COUNT(*) always yields one row; the 0 fallback covers a cursor with no row.
            db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM articleNotification WHERE isRead = 0")).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        })

    override suspend fun deleteOlderThan(threshold: Instant) =
        db.write("DELETE FROM articleNotification WHERE receivedAt < ?", threshold.toEpochMilliseconds())

    /**
     * Values are bound in column order; an existing articleId keeps its row, including its read
     * flag.
     */
    override suspend fun insertOrIgnore(entity: ArticleNotificationEntity) = db.write(
        "INSERT OR IGNORE INTO `articleNotification` (`articleId`,`headline`,`title`,`receivedAt`,`isRead`) VALUES (?,?,?,?,?)",
        entity.articleId, entity.headline, entity.title, entity.receivedAt, entity.isRead,
    )

    override suspend fun getById(articleId: String): ArticleNotificationEntity =
        CoroutinesRoom.execute(db, false, Callable { read("SELECT * FROM articleNotification WHERE articleId = ?", articleId).firstOrNull() })
            ?: throw NoSuchElementException("Notification not found: $articleId")

    override fun observeAll(): Flow<List<ArticleNotificationEntity>> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable { read("SELECT * FROM articleNotification ORDER BY receivedAt DESC") })

    private fun read(sql: String, vararg args: Any?): List<ArticleNotificationEntity> = db.read(sql, args) { it.toEntity() }

    /**
     * Reads columns by name; isRead is stored as an integer, and any non-zero value reads as true.
     */
    private fun Cursor.toEntity() = ArticleNotificationEntity(
        articleId = getString(getColumnIndexOrThrow("articleId")),
        headline = getString(getColumnIndexOrThrow("headline")),
        title = getString(getColumnIndexOrThrow("title")),
        receivedAt = getLong(getColumnIndexOrThrow("receivedAt")),
        isRead = getInt(getColumnIndexOrThrow("isRead")) != 0,
    )

    companion object {
        private const val TABLE = "articleNotification"

        // No type converters are needed.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
