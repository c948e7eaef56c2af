package news.di

import android.content.Context
import article.ArticleRepository
import auth2.SessionManager2
import bookmarks.BookmarksRepository
import com.jaltevio.data.news.room.BookmarksDatabase
import kotlinx.coroutines.CoroutineDispatcher as AppDispatcher
import app.news.api.DefaultBookmarksRepository
import io.ArticleDao
import saved.SavedArticlesDataSource

public object DatabaseModule {
   public fun provideBookmarksDatabase(context: Context): BookmarksDatabase {
      return (
            u6.q_2.a(context, BookmarksDatabase::class.java, "bookmarks.db")
      )
         .e()
         .b(BookmarksDatabase.callback())
         .d() as BookmarksDatabase
   }

   public fun provideBookmarksRepository(
      articleDao: ArticleDao,
      savedArticlesDataSource: SavedArticlesDataSource,
      bookmarksDatabase: BookmarksDatabase,
      articleRepository: ArticleRepository,
      loginRepository: SessionManager2,
      ioContext: AppDispatcher,
   ): BookmarksRepository {
      return DefaultBookmarksRepository(articleDao, savedArticlesDataSource, bookmarksDatabase.bookmarksDao(), articleRepository, loginRepository, ioContext)
   }
}
