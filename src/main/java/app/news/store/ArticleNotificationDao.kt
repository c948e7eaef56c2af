/*
 * Room DAO for the articleNotification table, keyed by articleId. It offers inserts that keep an
 * existing row, marking read, pruning by receipt time, a one-shot lookup, and flows of all rows
 * and of the unread count.
 */
package app.news.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/** The articles' push notifications in the news database, newest first. */
@Dao
interface ArticleNotificationDao {

    @Query("UPDATE articleNotification SET isRead = 1 WHERE articleId = :articleId")
    suspend fun markRead(articleId: String)

    @Query("DELETE FROM articleNotification")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM articleNotification WHERE isRead = 0")
    fun observeUnreadCount(): Flow<Int>

    /**
     * Rows received exactly at threshold are kept; only strictly earlier ones are deleted.
     */
    @Query("DELETE FROM articleNotification WHERE receivedAt < :threshold")
    suspend fun deleteOlderThan(threshold: Instant)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(entity: ArticleNotificationEntity)

    @Query("SELECT * FROM articleNotification WHERE articleId = :articleId")
    suspend fun getById(articleId: String): ArticleNotificationEntity

    @Query("SELECT * FROM articleNotification ORDER BY receivedAt DESC")
    fun observeAll(): Flow<List<ArticleNotificationEntity>>
}
