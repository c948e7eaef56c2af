package app.news.store

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

class ArticleNotificationDao(private val realm: Realm) {

    suspend fun markRead(articleId: String) {
        realm.write { query<ArticleNotificationEntity>("articleId == $0", articleId).first().find()?.isRead = true }
    }

    suspend fun deleteAll() {
        realm.write { delete(query<ArticleNotificationEntity>()) }
    }

    fun observeUnreadCount(): Flow<Int> =
        realm.query<ArticleNotificationEntity>("isRead == false").count().asFlow().map { it.toInt() }

    suspend fun deleteOlderThan(threshold: Instant) {
        realm.write { delete(query<ArticleNotificationEntity>("receivedAt < $0", threshold.toEpochMilliseconds())) }
    }

    suspend fun insertOrIgnore(entity: ArticleNotificationEntity) {
        realm.write {
            if (query<ArticleNotificationEntity>("articleId == $0", entity.articleId).first().find() == null) {
                copyToRealm(entity)
            }
        }
    }

    suspend fun getById(articleId: String): ArticleNotificationEntity =
        realm.query<ArticleNotificationEntity>("articleId == $0", articleId).first().find()
            ?: throw NoSuchElementException("Notification not found: $articleId")

    fun observeAll(): Flow<List<ArticleNotificationEntity>> =
        realm.query<ArticleNotificationEntity>().asFlow().map { change -> change.list.sortedByDescending { it.receivedAt } }
}
