/*
 * Keeps a per-user list of saved article ids and turns it into UI articles, using locally stored
 * articles where they exist and requesting the rest. Construction starts a coroutine on the given
 * dispatcher that collects auth events for the object's lifetime and, for the two origin event
 * types, removes that user's saved ids from the article provider. fetchArticles reads the saved
 * ids, splits them by local existence, runs a SavedArticlesContinuation for the missing ones, and
 * returns all results in saved-id order. Saving and removing both write the saved-articles store
 * for the current user before calling the provider's removeArticles.
 */
package app.news.api

import auth2.SessionManager2
import app.bookmarks.BookmarkDao
import com.jaltevio.data.news.db.article.ArticleDbo
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.auth.SsoEvent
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
import app.article4.ArticleRepository as SavedArticlesSource
import app.repository.ArticleProvider as ArticleRepository
import com.github.michaelbull.result.coroutines.binding.BindCancellationException
import com.github.michaelbull.result.coroutines.binding.SuspendableResultBindingImpl
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import result.Failure
import result.Result
import result.Success
import result.getOrNull
import timber.log.Timber

class SavedArticlesAccessor(
    internal val articleDao: ArticleDao,
    private val savedArticlesDao: SavedArticlesDao,
    private val roomBookmarkDao: BookmarkDao,
    internal val articleRepository: ArticleRepository,
    internal val loginRepository: SessionManager2,
    internal val articleApi: ArticleRequestManager,
    ioContext: CoroutineDispatcher,
) : SavedArticlesSource {

    init {
        // No reference to this scope is kept, so collection runs as long as the auth event flow
        // keeps emitting.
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
            // Events without a user id are dropped before the type is checked.
            val uuid = authEvent.userInfo?.uid ?: return
            // Both handled branches collect the user's saved ids and remove them from the
            // provider; any other event type does nothing.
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
            // The cast assumes every emitted value is an SsoEvent; anything else throws
            // ClassCastException inside the collecting coroutine.
            handleAuthState(value as SsoEvent)
        }
    }

    /**
     * Falls back to an empty string when no user info is available, and that value is still used
     * as the user key in queries and writes.
     */
    private val currentUserId: String get() = loginRepository.userInfoResult.getOrNull()?.uid.orEmpty()

    private fun collectSavedArticleIds(userId: String): List<String> {
        val savedArticleDbos = savedArticlesDao.getSavedArticleDbos(userId)
        // Saved rows with no linked article contribute an empty id instead of being skipped.
        val savedArticleIds = savedArticleDbos.map { savedArticleDbo ->
            savedArticleDbo.articleDbo?.articleId.orEmpty()
        }
        // Only the ids of the articles returned by this lookup are passed on.
        return articleDao.findArticlesByIds(savedArticleIds).map { it.articleId }
    }

    suspend fun syncSavedArticlesForUser(userId: String?) {
        // Null is accepted only here; replaceSavedArticlesForUser requires a non-null id.
        if (userId == null) return
        val savedArticleIds = collectSavedArticleIds(userId)
        articleRepository.removeArticles(savedArticleIds)
    }

    suspend fun replaceSavedArticlesForUser(userId: String) {
        val savedArticleIds = collectSavedArticleIds(userId)
        articleRepository.removeArticles(savedArticleIds)
    }

    // Carry out an API request for the missing articles of saved articles.
    internal suspend fun getAvailableArticlesAndRequestNew(savedArticleIds: List<String>): Result<List<ArticleUi>, Throwable> {
        // first holds stored ArticleDbos, mapped to UI below; second holds the ids that must be
        // requested.
        val availableSavedArticles = articleDao.partitionByExistence(savedArticleIds)
        val savedArticleIdsToRequest = availableSavedArticles.second

        // A failed request is swallowed, so the method still returns Success with only the locally
        // stored articles.
        val newArticles = when (val requested = requestUnavailableSavedArticles(savedArticleIds, savedArticleIdsToRequest)) {
            is Success -> requested.value
            is Failure -> emptyList()
        }

        val existingArticles =
            availableSavedArticles.first.map { articleDbo -> articleDbo.toArticleUi("", articleDbo.isArticleSaveable()) }
        // Example: saved [c, a, b], local [a], requested [c] gives [c, a]; b is silently dropped.
        return Success(orderArticlesByIds(existingArticles + newArticles, savedArticleIds))
    }

    internal fun ArticleDbo.isArticleSaveable(): Boolean {
        // All three checks must pass for an article to be marked saveable.
        return articleDao.isSavedByUser(articleId, currentUserId) &&
            loginRepository.isLoggedIn &&
            loginRepository.isAuthenticated()
    }

    internal suspend fun requestUnavailableSavedArticles(
        savedArticleIds: List<String>,
        unavailableSavedArticleIds: List<String>
    ): Result<List<ArticleUi>, Throwable> {
        // Returns early so no scope or continuation is created when nothing is missing.
        if (unavailableSavedArticleIds.isEmpty()) {
            return Success(emptyList<ArticleUi>())
        }
        // Shared with the continuation; the catch below reads the binding receiver it holds.
        val receiver = AtomicReference<SuspendableResultBindingImpl<Throwable>?>()
        return try {
            coroutineScope(SavedArticlesContinuation(receiver, unavailableSavedArticleIds, this, savedArticleIds))
        } catch (e: BindCancellationException) {
            // An early exit leaves its result on the scope receiver.
            (receiver.get() ?: throw UninitializedPropertyAccessException("lateinit property receiver has not been initialized")).internalError
        }
    }

    private fun orderArticlesByIds(articles: List<ArticleUi>, orderedIds: List<String>): List<ArticleUi> {
        // associateBy keeps the last article for a duplicate id, and mapNotNull skips ids with no
        // article.
        val articleIdMap = articles.associateBy { it.articleId }
        return orderedIds.mapNotNull { articleIdMap[it] }
    }

    internal suspend fun removeSavedArticleIfNotAvailable(throwable: Throwable, articleId: String) {
        when {
            // Only an HTTP 404 removes the saved entry; other errors leave it untouched.
            throwable is HttpException && throwable.code() == 404 -> {
                try {
                    removeArticles(listOf(articleId))
                } catch (e: Throwable) {
                    // Removal errors are logged rather than rethrown, so the caller continues.
                    Timber.e(e)
                }
            }
        }
    }

    private suspend fun storeSavedArticles(articleIds: List<String>) {
        savedArticlesDao.insertSavedArticles(articleIds, currentUserId)
    }

    override suspend fun fetchArticles(): Result<List<ArticleUi>, Throwable> {
        // A Failure from reading the ids is returned unchanged.
        return when (val outcome = savedArticleIds) {
            is Success -> getAvailableArticlesAndRequestNew(outcome.value)
            is Failure -> outcome
        }
    }

    override suspend fun saveArticles(articleIds: List<String>) {
        // The store is written first, then the provider is told to remove the same ids.
        storeSavedArticles(articleIds)
        articleRepository.removeArticles(articleIds)
    }

    override suspend fun removeArticles(articleIds: List<String>) {
        savedArticlesDao.deleteSavedArticles(articleIds, currentUserId)
        articleRepository.removeArticles(articleIds)
    }

    /**
     * Counts every row in the saved-articles store, not just the current user's.
     */
    override val batchSize: Int get() = savedArticlesDao.getAll().size

    val savedArticleIds: Result<List<String>, Throwable>
        get() = try {
            // A logged-out user gets Success with an empty list, not a Failure.
            val ids = if (loginRepository.isLoggedIn) {
                savedArticlesDao.getSavedArticleDbos(currentUserId).map { dbo ->
                    dbo.articleDbo?.articleId.orEmpty()
                }
            } else {
                emptyList()
            }
            Success(ids)
        } catch (e: Throwable) {
            Failure(e)
        }
}
