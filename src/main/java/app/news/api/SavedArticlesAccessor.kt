package app.news.api

import auth2.SessionManager2
import app.bookmarks.BookmarkDao
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.SsoEvent
import extensions.isOnReachTitle
import io.ArticleRepository as ArticleDao
import io.toArticleUi
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.HttpException
import savedarticles.SavedArticlesDao
import source.SavedArticlesSource
import app.repository.ArticleRepository

class SavedArticlesAccessor(
    internal val articleDao: ArticleDao,
    private val savedArticlesDao: SavedArticlesDao,
    private val roomBookmarkDao: BookmarkDao,
    internal val articleRepository: ArticleRepository,
    internal val loginRepository: SessionManager2,
    ioContext: CoroutineDispatcher,
) : SavedArticlesSource {

    init {
        CoroutineScope(ioContext)
            .launch {
                loginRepository.observeAuthEvents()
                    .collect(AuthStateCollector(this@SavedArticlesAccessor))
            }
    }

    private class AuthStateCollector<T>(
        private val savedArticlesAccessor: SavedArticlesAccessor
    ) : FlowCollector<T> {
        suspend fun handleAuthState(authEvent: SsoEvent) {
            val uuid = authEvent.userInfo?.uid ?: return
            when (authEvent) {
                is SsoEvent.OriginEvent -> {
                    savedArticlesAccessor.syncSavedArticlesForUser(uuid)
                }

                is SsoEvent.DefaultOriginEvent -> {
                    savedArticlesAccessor.replaceSavedArticlesForUser(uuid)
                }

                else -> Unit
            }
        }

        override suspend fun emit(value: T) {
            handleAuthState(value as SsoEvent)
        }
    }

    private val currentUserId: String get() = ac.b_2.a(loginRepository.userInfoResult)?.uid.orEmpty()

    private fun collectSavedArticleIds(userId: String): List<String> {
        val savedArticleDbos = savedArticlesDao.getSavedArticleDbos(userId)
        val savedArticleIds = savedArticleDbos.map { savedArticleDbo ->
            savedArticleDbo.articleDbo?.articleId.orEmpty()
        }
        return articleDao.findArticlesByIds(savedArticleIds).map { it.articleId }
    }

    suspend fun syncSavedArticlesForUser(userId: String?) {
        if (userId == null) return
        val savedArticleIds = collectSavedArticleIds(userId)
        articleRepository.removeArticles(savedArticleIds)
    }

    suspend fun replaceSavedArticlesForUser(userId: String) {
        val savedArticleIds = collectSavedArticleIds(userId)
        articleRepository.removeArticles(savedArticleIds)
    }

    // Carry out an API request for the missing articles of saved articles.
    internal suspend fun getAvailableArticlesAndRequestNew(savedArticleIds: List<String>): ac.d_2<List<ArticleUi>, Throwable> {
        val availableSavedArticles = articleDao.partitionByExistence(savedArticleIds)
        val savedArticleIdsToRequest = availableSavedArticles.second

        val newArticles = when (val requested = requestUnavailableSavedArticles(savedArticleIds, savedArticleIdsToRequest)) {
            is ac.c_2 -> requested.a()
            is ac.a_2 -> emptyList()
        }

        val existingArticles =
            availableSavedArticles.first.map { articleDbo -> articleDbo.toArticleUi("", articleDbo.isArticleSaveable()) }
        return ac.c_2(orderArticlesByIds(existingArticles + newArticles, savedArticleIds))
    }

    internal fun ArticleDbo.isArticleSaveable(): Boolean {
        return isOnReachTitle() &&
            request().isNotEmpty() &&
            loginRepository.isLoggedIn &&
            loginRepository.isAuthenticated
    }

    internal suspend fun requestUnavailableSavedArticles(
        savedArticleIds: List<String>,
        unavailableSavedArticleIds: List<String>
    ): ac.d_2<List<ArticleUi>, Throwable> {
        if (unavailableSavedArticleIds.isEmpty()) {
            return ac.c_2(emptyList<ArticleUi>())
        }
        val receiver = AtomicReference<bc.c_2<Throwable>?>()
        return try {
            coroutineScope(SavedArticlesContinuation(receiver, unavailableSavedArticleIds, this, savedArticleIds))
        } catch (e: bc.a_2) {
            // An early exit leaves its result on the scope receiver.
            (receiver.get() ?: throw UninitializedPropertyAccessException("lateinit property receiver has not been initialized")).a()
        }
    }

    private fun orderArticlesByIds(articles: List<ArticleUi>, orderedIds: List<String>): List<ArticleUi> {
        val articleIdMap = articles.associateBy { it.articleId }
        return orderedIds.mapNotNull { articleIdMap[it] }
    }

    internal suspend fun removeSavedArticleIfNotAvailable(throwable: Throwable, articleId: String) {
        when {
            throwable is HttpException && throwable.code() == 404 -> {
                try {
                    removeSavedArticles(listOf(articleId))
                } catch (e: Throwable) {
                    r70.a_2.a.c(e)
                }
            }
        }
    }

    private suspend fun storeSavedArticles(articleIds: List<String>) {
        savedArticlesDao.insertSavedArticles(articleIds, currentUserId)
    }

    override suspend fun fetchArticles(): ac.d_2<List<ArticleUi>, Throwable> {
        return when (val outcome = savedArticleIds) {
            is ac.c_2 -> getAvailableArticlesAndRequestNew(outcome.a())
            is ac.a_2 -> outcome
        }
    }

    override suspend fun addSavedArticles(articleIds: List<String>) {
        storeSavedArticles(articleIds)
        articleRepository.removeArticles(articleIds)
    }

    override suspend fun removeSavedArticles(articleIds: List<String>) {
        savedArticlesDao.deleteSavedArticles(articleIds, currentUserId)
        articleRepository.removeArticles(articleIds)
    }

    override fun getBatchSize(): Int = savedArticlesDao.getAll().size

    val savedArticleIds: ac.d_2<List<String>, Throwable>
        get() = try {
            val ids = if (loginRepository.isLoggedIn) {
                savedArticlesDao.getSavedArticleDbos(currentUserId).map { dbo ->
                    dbo.articleDbo?.articleId.orEmpty()
                }
            } else {
                emptyList()
            }
            ac.c_2(ids)
        } catch (e: Throwable) {
            ac.a_2(e)
        }
}
