/*
 * Creates the app's two Room databases, each on its own file name, and wires the bookmarks
 * repository from injected DAOs, requests and a dispatcher. Every call builds a new database
 * object, so keeping one instance per file is left to the caller.
 */
package news.di

import android.content.Context
import app.repository.ArticleProvider as ArticleRepository
import auth2.SessionManager2
import app.article4.ArticleRepository as BookmarksRepository
import com.jaltevio.data.news.room.BookmarksDatabase
import com.evlarex.database.JaltevioNewsDatabase
import kotlinx.coroutines.CoroutineDispatcher as AppDispatcher
import app.news.api.SavedArticlesAccessor as DefaultBookmarksRepository
import com.jaltevio.data.news.remote.request.ArticleRequestManager
import androidx.room.Room
import io.ArticleRepository as ArticleDao
import savedarticles.SavedArticlesDao as SavedArticlesDataSource

public object DatabaseModule {
   /**
    * Where a registered migration covers the on-disk version, Room runs it; for any version gap no
    * migration covers, destructive fallback drops and recreates the tables, discarding their rows.
    */
   public fun provideBookmarksDatabase(context: Context): BookmarksDatabase {
      return (
            Room.databaseBuilder(context, BookmarksDatabase::class.java, "bookmarks.db")
      )
         .fallbackToDestructiveMigration()
         .addMigrations(BookmarksDatabase.migration2_3by42)
         .build() as BookmarksDatabase
   }

   public fun provideDatabase(context: Context): JaltevioNewsDatabase {
      return Room.databaseBuilder(context, JaltevioNewsDatabase::class.java, "jaltevio_news.db").build()
   }

   public fun provideBookmarksRepository(
      articleDao: ArticleDao,
      savedArticlesDataSource: SavedArticlesDataSource,
      bookmarksDatabase: BookmarksDatabase,
      articleRepository: ArticleRepository,
      loginRepository: SessionManager2,
      articleApi: ArticleRequestManager,
      ioContext: AppDispatcher,
   ): BookmarksRepository {
      // The bookmarks database is used only to get its DAO; the other arguments pass through
      // positionally, so their order must match the constructor.
      return DefaultBookmarksRepository(articleDao, savedArticlesDataSource, bookmarksDatabase.bookmarksDao(), articleRepository, loginRepository, articleApi, ioContext)
   }
}
