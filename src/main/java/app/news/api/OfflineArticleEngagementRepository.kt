package app.news.api

import app.article.ArticleEngagement
import app.news.store.ArticleEngagementDao
import app.news.store.toDomain
import app.news.store.toDomainList
import app.news.store.toEntity
import app.repository.EngagementRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class OfflineArticleEngagementRepository(
  private val articleEngagementDao: ArticleEngagementDao,
  private val ioDispatcher: CoroutineDispatcher,
) : EngagementRepository {
  override suspend fun deleteAll() {
    withContext(ioDispatcher) {
      articleEngagementDao.deleteAll()
    }
  }

  override fun getViewedArticleEngagements(): Flow<List<ArticleEngagement>> {
    return articleEngagementDao.observeAll()
      .map { it.toDomainList() }
      .flowOn(ioDispatcher)
  }

  /**
   * Unlike deleteAll, this write is not wrapped in withContext, so the DAO call runs on the
   * caller's context.
   */
  override suspend fun saveEngagement(engagement: ArticleEngagement) {
    articleEngagementDao.upsert(engagement.toEntity())
  }

  override fun getArticleEngagement(articleId: String): Flow<ArticleEngagement> {
    return articleEngagementDao.observeById(articleId)
      .filterNotNull()
      .map { it.toDomain() }
      .flowOn(ioDispatcher)
  }

  /**
   * Whether or not a row for articleId already existed, getById reads the stored row back, so a
   * prior engagement is returned unchanged rather than replaced by the new one.
   */
  override suspend fun createOrIgnoreEngagement(articleId: String, headline: String): ArticleEngagement {
    articleEngagementDao.insertOrIgnore(ArticleEngagement(articleId, headline).toEntity())
    return articleEngagementDao.getById(articleId).toDomain()
  }
}
