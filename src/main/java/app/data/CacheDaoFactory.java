package app.data;

import com.evlarex.database.JaltevioNewsDatabase;

import app.dao.ArticleEngagementDao;

public final class CacheDaoFactory implements ez.d_2 {
    public static ArticleEngagementDao provideDao(JaltevioNewsDatabase database) {
        return ez.c_2.c(DaoModule.instance.provideCacheDao(database));
    }
}
