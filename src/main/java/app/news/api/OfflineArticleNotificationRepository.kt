/*
 * Adapts an ArticleNotificationDao to NotificationRepository, mapping store entities to and from
 * ArticleNotification. Read and count queries are exposed as DAO flows, the list flow mapped to
 * domain objects on ioDispatcher. Pruning works from the current wall-clock time, and creation is
 * insert-if-absent followed by reading the row back.
 */
package app.news.api

import app.article.ArticleNotification
import app.news.store.ArticleNotificationDao
import app.news.store.toDomain
import app.news.store.toDomainList
import app.news.store.toEntity
import app.repository.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.hours

class OfflineArticleNotificationRepository(
  private val articleNotificationDao: ArticleNotificationDao,
  private val ioDispatcher: CoroutineDispatcher,
) : NotificationRepository {
  override suspend fun markNotificationRead(articleId: String) {
    articleNotificationDao.markRead(articleId)
  }

  override suspend fun clearNotifications() {
    articleNotificationDao.deleteAll()
  }

  /**
   * The DAO's flow is returned as is, with no flowOn, unlike getNotifications.
   */
  override fun observeUnreadCount(): Flow<Int> {
    return articleNotificationDao.observeUnreadCount()
  }

  override suspend fun deleteOldNotifications() {
    withContext(ioDispatcher) {
      // Delete any notifications older than 48 hours.
      val deletionThreshold = Clock.System.now().minus(48.hours)
      articleNotificationDao.deleteOlderThan(deletionThreshold)
    }
  }

  override suspend fun createOrIgnoreNotification(
    articleId: String,
    headline: String,
    title: String?,
  ): ArticleNotification {
    // Insert notification to store.
    val articleNotification =
      ArticleNotification(articleId = articleId, headline = headline, title = title.orEmpty())
    articleNotificationDao.insertOrIgnore(articleNotification.toEntity())

    // Return the notification from the store. Either the key existed or the stored entity
    // is the same one we've just stored.
    return articleNotificationDao.getById(articleId).toDomain()
  }

  override fun getNotifications(): Flow<List<ArticleNotification>> =
    articleNotificationDao.observeAll()
      .map { it.toDomainList() }
      .flowOn(ioDispatcher)
}
