package app.news.store

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The articles' engagements, one per article, newest first. */
class ArticleEngagementDao(private val realm: Realm) {

    suspend fun deleteAll() {
        realm.write { delete(query<ArticleEngagementEntity>()) }
    }

    fun observeAll(): Flow<List<ArticleEngagementEntity>> =
        realm.query<ArticleEngagementEntity>().asFlow().map { change -> change.list.sortedByDescending { it.updatedAt } }

    fun observeById(articleId: String): Flow<ArticleEngagementEntity?> =
        realm.query<ArticleEngagementEntity>("articleId == $0", articleId).first().asFlow().map { it.obj }

    suspend fun upsert(entity: ArticleEngagementEntity) {
        realm.write { copyToRealm(entity, UpdatePolicy.ALL) }
    }

    suspend fun insertOrIgnore(entity: ArticleEngagementEntity) {
        realm.write {
            if (query<ArticleEngagementEntity>("articleId == $0", entity.articleId).first().find() == null) {
                copyToRealm(entity)
            }
        }
    }

    suspend fun getById(articleId: String): ArticleEngagementEntity =
        realm.query<ArticleEngagementEntity>("articleId == $0", articleId).first().find()
            ?: throw NoSuchElementException("Engagement not found: $articleId")
}
