/*
 * Assembles the bookmarks repository, typed as app.article4.ArticleRepository, through the shared
 * DatabaseModule from storage, session, network and dispatcher dependencies.
 */
package news.di;

import com.jaltevio.data.news.room.BookmarksDatabase;

import auth2.SessionManager2;

import com.jaltevio.data.news.remote.request.ArticleRequestManager;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import io.ArticleRepository;

import savedarticles.SavedArticlesDao;

public final class BookmarksRepositoryProvider {
    /**
     * The imported io.ArticleRepository is an input, while the return type is the fully qualified
     * app.article4.ArticleRepository; the arguments reach provideBookmarksRepository unchanged and
     * in the same order.
     */
    public static app.article4.ArticleRepository provide(ArticleRepository newsArticleRepository, SavedArticlesDao bookmarkStorage, BookmarksDatabase database, app.repository.ArticleProvider appArticleRepository, SessionManager2 sessionManager, ArticleRequestManager articleApi, CoroutineDispatcher databaseContext) {
        DatabaseModule module = DatabaseModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideBookmarksRepository(newsArticleRepository, bookmarkStorage, database, appArticleRepository, sessionManager, articleApi, databaseContext));
    }
}
