/*
 * Obtains an ArticleEngagementDao by passing the database to DaoModule.provideCacheDao, and throws
 * NullPointerException if that call returns null.
 */
package app.data;

import com.evlarex.database.JaltevioNewsDatabase;

import app.news.store.ArticleEngagementDao;

public final class CacheDaoFactory {
    public static ArticleEngagementDao provideDao(JaltevioNewsDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideCacheDao(database));
    }
}
