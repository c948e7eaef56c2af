/*
 * Keeps per-article notifications: created when absent, marked read, pruned or cleared, with the
 * list and the unread count observed as Flows.
 */
package app.repository

import app.article.ArticleNotification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun markNotificationRead(articleId: String)
    suspend fun clearNotifications()
    fun observeUnreadCount(): Flow<Int>
    suspend fun deleteOldNotifications()
    suspend fun createOrIgnoreNotification(articleId: String, headline: String, title: String?): ArticleNotification
    fun getNotifications(): Flow<List<ArticleNotification>>
}
