package news.di;

import com.jaltevio.data.news.room.BookmarksDatabase;

import auth2.SessionManager2;

import bookmarks.BookmarksRepository;

import inject.MappingUtils;
import inject.Provider2;

import async.ExecutionContext;

import io.ArticleRepository;

import storage.BookmarkStorage;

public final class BookmarksRepositoryProvider implements Provider2 {
    public static BookmarksRepository provide(ArticleRepository newsArticleRepository, BookmarkStorage bookmarkStorage, BookmarksDatabase database, app.repository.ArticleRepository appArticleRepository, SessionManager2 sessionManager, ExecutionContext databaseContext) {
        DatabaseModule module = DatabaseModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideBookmarksRepository(newsArticleRepository, bookmarkStorage, database, appArticleRepository, sessionManager, databaseContext));
    }
}
