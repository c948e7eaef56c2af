/*
 * Copies a user's followed authors, tags, topic selections and bookmarks from an older SQL store
 * and a bookmarks database into the destination repositories, gated by flags in MigrationStore.
 * The entry point, migrateDataIfNeeded, runs at most once per instance and does the work only when
 * the legacy database file exists. Articles and topics go first, then authors and tags, and then
 * the legacy file is deleted. One progress counter gives each selected item a rising order index
 * across topics, authors and tags in that order.
 */
package app.news.api

import android.content.Context
import app.article4.ArticleRepository as SavedArticlesSource
import app.feed.NotificationChannel
import app.topics.TopicRepository as TopicRepository2
import app.prefs.MigrationStore
import app.repository.SyncState
import app.repository.TopicRepository
import app.repository.TopicSettings
import result.getOrNull
import app.tags.TagStore
import author.AuthorSource
import author2.AuthorRepository
import author2.toAuthorDbo
import auth2.AppSettings
import auth2.SessionManager2
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import com.jaltevio.data.news.room.BookmarksDatabase
import io.ArticleRepository
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

internal class MigrationAccessor(
    val context: Context,
    private val sqlAuthorDataSource: AuthorSource,
    private val realmAuthorDataSource: AuthorRepository,
    private val realmTagDataSource: TagStore,
    private val realmArticleDataSource: ArticleRepository,
    private val articleRequestManager: ArticleRequestManager,
    private val bookmarksDatabase: BookmarksDatabase,
    internal val realmSavedArticlesRepository: SavedArticlesSource,
    private val tacoHelper: TopicRepository2,
    private val loginRepository: SessionManager2,
    private val realmTopicRepository: TopicRepository,
    internal val migrationSharedPref: MigrationStore,
    private val userPrefs: AppSettings,
    private val inFeedPlacementRepository: TopicSettings,
) : SyncState {

    /**
     * Set before any work starts, so a second call on this instance returns early even if the
     * first call failed. The flag lives only in memory.
     */
    private var started = false

    // Order index given to each migrated selection
    private var progress = 0L
    /**
     * Read again on each access. It is null when the session result holds no value or has no uid.
     */
    private val loggedInUserId
        get() = loginRepository.userInfoResult.getOrNull()?.uid

    /**
     * Authors go before tags, so authors get the lower order indices. Example: two authors then
     * one tag, starting at 0, get 0, 1 and 2.
     */
    internal suspend fun migrateAuthorsAndTags() {
        migrateAuthors()
        migrateTags()
    }

    private suspend fun migrateAuthors() {
        // flowOf wraps the one list as a single emission, so the block runs once.
        flowOf(sqlAuthorDataSource.getFollowedAuthors()).collect { authorList ->
            if (authorList.isNotEmpty()) {
                // Any non-empty legacy list sets the flag that hasPendingMigration reports.
                migrationSharedPref.markSqlDataPresent()
            }
            authorList.forEach { item ->
                val authorId = item.authorId
                // A failed lookup or save is swallowed for that author only. Its selection is
                // skipped and it uses no index.
                val saveResult = runCatching {
                    // An author who is already stored is not overwritten but is still marked
                    // selected.
                    if (realmAuthorDataSource.getAuthor(authorId.toLong()) == null) {
                        realmAuthorDataSource.saveAuthor(item.toAuthorDbo())
                    }
                }

                if (saveResult.isSuccess) {
                    realmAuthorDataSource.setAuthorSelection(authorId.toLong(), true, progress)
                    progress++
                }
            }
        }
    }

    private suspend fun migrateTags() {
        flowOf(tacoHelper.tags()).collect { tags ->
            if (tags.isNotEmpty()) {
                migrationSharedPref.markSqlDataPresent()
            }
            tags.forEach { item ->
                val tagId = item.id.toLong()

                // Same pattern as for authors: a failure skips the selection and the index.
                val saveResult = runCatching {
                    if (realmTagDataSource.findTag(tagId) == null) {
                        realmTagDataSource.saveTag(item)
                    }
                }
                if (saveResult.isSuccess) {
                    realmTagDataSource.setTagSelected(tagId, true, progress)
                    progress++
                }
            }
        }
    }

    private suspend fun migrateArticlesAndTopics() {
        migrateSavedArticles()
        migrateSelectedTopics()
    }

    internal suspend fun migrateSavedArticles() {
        // This has its own flag, separate from the overall migrate flag.
        if (!migrationSharedPref.shouldMigrateSavedArticles()) return

        // With no logged-in uid, nothing is migrated and no flag changes.
        val userId = loggedInUserId ?: return
        flowOf(bookmarksDatabase.bookmarksDao().getBookmarks(userId))
            .transform {
                // All bookmarked ids are saved in one call before any article is fetched. Then
                // each non-null bookmark is emitted on its own.
                realmSavedArticlesRepository.saveArticles(it.map { bookmark -> bookmark.articleId })
                emitAll(
                    it
                        .asFlow()
                        .filterNotNull()
                )
            }
            .collect {
                // A failed fetch is ignored, so the remaining bookmarks are still processed.
                runCatching { fetchArticleIfMissing(it.articleId) }
            }
    }

    internal suspend fun fetchArticleIfMissing(articleId: String) {
        // A network request is made only when the article is not found in the local source.
        if (realmArticleDataSource.findArticleById(articleId) == null) {
            articleRequestManager.requestArticle(articleId)
        }
    }

    private suspend fun migrateSelectedTopics() {
        val remoteTopics = realmTopicRepository.getTopics()
        val localTopics = tacoHelper.getTopics()
        if (localTopics.isNotEmpty()) {
            migrationSharedPref.markSqlDataPresent()
        }
        // Topics missing from the legacy list are marked unselected with order -1. The last
        // argument differs from the one used for local topics.
        remoteTopics.forEach { remoteTopic ->
            if (!localTopics.contains(remoteTopic)) {
                realmTopicRepository.setTopicSelected(remoteTopic.key, false, -1, true)
            }
        }
        // Legacy topics are selected in list order and take the first progress indices.
        localTopics.forEach { topic ->
            realmTopicRepository.setTopicSelected(topic.key, true, progress, false)
            progress++
        }
    }

    override fun isMigrated() = !migrationSharedPref.shouldMigrateData()

    override fun clearMigrationFlag() {
        migrationSharedPref.clearFirstLaunch()
    }

    override suspend fun bindLoginEventForMigration() {
        // Each auth event that comes with a uid clears the migrate flag.
        loginRepository.observeAuthEvents().collect {
            if (loggedInUserId != null) {
                migrationSharedPref.clearShouldMigrateData()
            }
        }
    }

    override fun resetPendingMigration() {
        // Only when terms were accepted: the push placement is dismissed and the settings are
        // reset.
        if (userPrefs.hasAcceptedTerms()) {
            inFeedPlacementRepository.dismissPlacement(NotificationChannel.PushNotifications)
            userPrefs.reset()
        }
    }

    override fun hasPendingMigration() =
        migrationSharedPref.wasSqlDataPresent()

    override suspend fun migrateDataIfNeeded() {
        if (!migrationSharedPref.shouldMigrateData() || started) {
            return
        }
        started = true
        // Without this file there is nothing to migrate.
        if (context.getDatabasePath("MirrorDatabase.db").exists()) {
            migrateArticlesAndTopics()
            flowOf(Unit)
                .transform {
                    migrateAuthorsAndTags()
                    emit(Unit)
                }
                .collect {
                    // Deletion happens only after authors and tags finish. If they throw, the file
                    // stays, but started stays true.
                    context.deleteDatabase("MirrorDatabase.db")
                }
        } else {
            // Clearing the flag makes later calls return early.
            migrationSharedPref.clearShouldMigrateData()
        }
    }

}
