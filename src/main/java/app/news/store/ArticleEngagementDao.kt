/*
 * Room DAO for the articleEngagement table: coroutine writes, a one-shot lookup by articleId, and
 * flows that emit again whenever the table changes.
 */
package app.news.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/** The articles' engagements in the news database, one per article, newest first. */
@Dao
interface ArticleEngagementDao {

    @Query("DELETE FROM articleEngagement")
    suspend fun deleteAll()

    @Query("SELECT * FROM articleEngagement ORDER BY updatedAt DESC")
    fun observeAll(): Flow<List<ArticleEngagementEntity>>

    /**
     * Emits null while no row has the id.
     */
    @Query("SELECT * FROM articleEngagement WHERE articleId = :articleId")
    fun observeById(articleId: String): Flow<ArticleEngagementEntity?>

    /**
     * On an existing articleId, upsert replaces the row, while insertOrIgnore keeps the old row
     * unchanged.
     */
    @Upsert
    suspend fun upsert(entity: ArticleEngagementEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(entity: ArticleEngagementEntity)

    @Query("SELECT * FROM articleEngagement WHERE articleId = :articleId")
    suspend fun getById(articleId: String): ArticleEngagementEntity
}
