package news.di;

import com.jaltevio.data.news.room.BookmarksDatabase;

import auth2.SessionManager2;

import bookmarks.BookmarksRepository;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import io.ArticleRepository;

import storage.BookmarkStorage;

public final class BookmarksRepositoryProvider {
    public static BookmarksRepository provide(ArticleRepository newsArticleRepository, BookmarkStorage bookmarkStorage, BookmarksDatabase database, app.repository.ArticleRepository appArticleRepository, SessionManager2 sessionManager, CoroutineDispatcher databaseContext) {
        DatabaseModule module = DatabaseModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideBookmarksRepository(newsArticleRepository, bookmarkStorage, database, appArticleRepository, sessionManager, databaseContext));
    }
}
