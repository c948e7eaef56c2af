/*
 * Obtains an ArticleNotificationDao from DaoModule.provideReadingDao for the given database, and
 * throws NullPointerException when that call returns null.
 */
package app.data;

import com.evlarex.database.JaltevioNewsDatabase;

import app.news.store.ArticleNotificationDao;

public final class ReadingDaoFactory {
    public static ArticleNotificationDao provideDao(JaltevioNewsDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideReadingDao(database));
    }
}
