package app.data

import app.news.store.ArticleEngagementDao
import app.news.store.ArticleNotificationDao
import com.evlarex.database.JaltevioNewsDatabase

/** The news database's DAOs: the articles' engagements (the reading history's cache) and their notifications. */
object DaoModule {
    fun provideCacheDao(database: JaltevioNewsDatabase): ArticleEngagementDao = database.articleDao()

    fun provideReadingDao(database: JaltevioNewsDatabase): ArticleNotificationDao = database.sourceDao()
}
