/*
 * Implements the engagement DAO directly over RoomDatabase. Writes go through the write helper,
 * which runs each statement in a transaction, and reads run SQL and turn each cursor row into an
 * ArticleEngagementEntity. Flow queries are built with CoroutinesRoom.createFlow over the
 * articleEngagement table, so they run again after any write to it. Both insert methods bind the
 * entity's values in the INSERT column order and differ only in the conflict clause.
 */
package app.news.store

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room's implementation of [ArticleEngagementDao] over the news database's `articleEngagement` table. */
class ArticleEngagementDaoImpl(private val db: RoomDatabase) : ArticleEngagementDao {

    override suspend fun deleteAll() = db.write("DELETE FROM articleEngagement")

    override fun observeAll(): Flow<List<ArticleEngagementEntity>> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable { read("SELECT * FROM articleEngagement ORDER BY updatedAt DESC") })

    /**
     * Takes the first matching row, or emits null when none matches; articleId is the primary key,
     * so at most one row matches.
     */
    override fun observeById(articleId: String): Flow<ArticleEngagementEntity?> =
        CoroutinesRoom.createFlow(db, false, arrayOf(TABLE), Callable { read(BY_ID, articleId).firstOrNull() })

    /**
     * REPLACE removes the row with the same articleId and inserts the new one, whereas IGNORE in
     * insertOrIgnore leaves the existing row and drops the new values.
     */
    override suspend fun upsert(entity: ArticleEngagementEntity) = db.write("INSERT OR REPLACE INTO $INSERT", *entity.values())

    override suspend fun insertOrIgnore(entity: ArticleEngagementEntity) = db.write("INSERT OR IGNORE INTO $INSERT", *entity.values())

    override suspend fun getById(articleId: String): ArticleEngagementEntity =
        CoroutinesRoom.execute(db, false, Callable { read(BY_ID, articleId).firstOrNull() })
            ?: throw NoSuchElementException("Engagement not found: $articleId")

    private fun read(sql: String, vararg args: Any?): List<ArticleEngagementEntity> = db.read(sql, args) { it.toEntity() }

    private fun Cursor.toEntity() = ArticleEngagementEntity().also {
        it.articleId = getString(getColumnIndexOrThrow("articleId"))
        it.headline = getString(getColumnIndexOrThrow("headline"))
        it.createdAt = getLong(getColumnIndexOrThrow("createdAt"))
        it.updatedAt = getLong(getColumnIndexOrThrow("updatedAt"))
        it.openedComments = getInt(getColumnIndexOrThrow("openedComments"))
        it.commentInteractions = getInt(getColumnIndexOrThrow("commentInteractions"))
        it.shares = getInt(getColumnIndexOrThrow("shares"))
        it.views = getInt(getColumnIndexOrThrow("views"))
        it.scrollDepth = getInt(getColumnIndexOrThrow("scrollDepth"))
        it.tagsViewed = getInt(getColumnIndexOrThrow("tagsViewed"))
        it.authorsViewed = getInt(getColumnIndexOrThrow("authorsViewed"))
        it.imagesViewed = getInt(getColumnIndexOrThrow("imagesViewed"))
        it.videosViewed = getInt(getColumnIndexOrThrow("videosViewed"))
        it.linksOpened = getInt(getColumnIndexOrThrow("linksOpened"))
        // savedArticle is stored as an integer; any non-zero value reads as true.
        it.savedArticle = getInt(getColumnIndexOrThrow("savedArticle")) != 0
        it.recommendationsOpened = getInt(getColumnIndexOrThrow("recommendationsOpened"))
    }

    /**
     * The order must match the column list in INSERT: 16 values for 16 placeholders, with
     * savedArticle before recommendationsOpened, unlike the entity's field order.
     */
    private fun ArticleEngagementEntity.values(): Array<Any?> = arrayOf(
        articleId, headline, createdAt, updatedAt, openedComments, commentInteractions, shares, views, scrollDepth,
        tagsViewed, authorsViewed, imagesViewed, videosViewed, linksOpened, savedArticle, recommendationsOpened,
    )

    companion object {
        private const val TABLE = "articleEngagement"
        private const val BY_ID = "SELECT * FROM articleEngagement WHERE articleId = ?"
        private const val INSERT = "`articleEngagement` (`articleId`,`headline`,`createdAt`,`updatedAt`,`openedComments`," +
            "`commentInteractions`,`shares`,`views`,`scrollDepth`,`tagsViewed`,`authorsViewed`,`imagesViewed`,`videosViewed`," +
            "`linksOpened`,`savedArticle`,`recommendationsOpened`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // No type converters: every column maps directly to a string, long, int or boolean.
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
