package app.news.api

import app.bookmarks.BookmarkEntity
import com.github.michaelbull.result.runCatching

internal class MigrateSavedArticlesContinuation2(
    private val migrationAccessor: MigrationAccessor,
) : suspend (List<BookmarkEntity>) -> Unit {

    override suspend fun invoke(bookmarks: List<BookmarkEntity>) {
        // Failures for single articles are ignored so the rest can still be fetched
        bookmarks.forEach { bookmarkEntity ->
            runCatching { migrationAccessor.fetchArticleIfMissing(bookmarkEntity.articleId) }
        }
    }
}
