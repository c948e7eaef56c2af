/*
 * Collects lists of bookmark entities and saves their article ids through the saved-articles
 * repository. Only when that save succeeds are the old bookmarks database deleted and the
 * saved-article migration flag cleared.
 */
package app.news.api

import app.bookmarks.BookmarkEntity
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import kotlinx.coroutines.flow.FlowCollector

internal class SavedArticlesCollector(
    private val migrationAccessor: MigrationAccessor,
) : FlowCollector<List<BookmarkEntity>> {

    override suspend fun emit(value: List<BookmarkEntity>) {
        // Save the bookmarked articles, then remove the old bookmarks database
        runCatching {
            migrationAccessor.realmSavedArticlesRepository.saveArticles(value.map(BookmarkEntity::articleId))
        }.onSuccess {
            migrationAccessor.context.deleteDatabase("bookmarks.db")
            // If saveArticles throws, this block is skipped, so the old database and the flag stay
            // in place.
            migrationAccessor.migrationSharedPref.clearShouldMigrateSavedArticles()
        }
    }
}
