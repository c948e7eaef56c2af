/*
 * A Robolectric test of OfflineArticleNotificationRepository over an in-memory Room database.
 * Creating a notification for an article that already has one keeps the first. Marking one read
 * lowers the unread count. Deleting old notifications removes a row received 49 hours ago and
 * keeps both recent ones, read or not.
 */
package app.news.api

import app.news.store.ArticleNotificationDao
import app.news.store.ArticleNotificationEntity
import androidx.room.Room
import com.evlarex.database.JaltevioNewsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.hours

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineArticleNotificationRepositoryTest {
    /**
     * Lazy fields build the database on first use, within the test run and its Robolectric
     * application.
     */
    private val database by lazy { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), JaltevioNewsDatabase::class.java).build() }
    private val dao: ArticleNotificationDao by lazy { database.sourceDao() }
    private val repository by lazy { OfflineArticleNotificationRepository(dao, Dispatchers.IO) }

    @Test
    fun notificationsAreKeptOnceReadAndAgedOut() = runBlocking {
        repository.clearNotifications()
        repository.createOrIgnoreNotification("a1", "First", null)
        // The second create for a1 returns the stored notification, whose headline stays First and
        // not Again.
        assertEquals("First", repository.createOrIgnoreNotification("a1", "Again", "t").headline)
        repository.createOrIgnoreNotification("a2", "Second", "t")
        // Both notifications start unread.
        assertEquals(2, repository.observeUnreadCount().first())
        repository.markNotificationRead("a1")
        assertEquals(1, repository.observeUnreadCount().first())

        // Inserted through the DAO because only an entity lets the test set receivedAt, here 49
        // hours in the past.
        dao.insertOrIgnore(ArticleNotificationEntity().apply {
            articleId = "old"
            headline = "Old"
            receivedAt = (Clock.System.now() - 49.hours).toEpochMilliseconds()
        })
        repository.deleteOldNotifications()
        // Only the old row is gone; read a1 stays. Sorting keeps the check free of the list's
        // order.
        assertEquals(listOf("a1", "a2"), repository.getNotifications().first().map { it.articleId }.sorted())
    }
}
