package app.data;

import com.evlarex.database.JaltevioNewsDatabase;

import app.dao.ArticleNotificationDao;

public final class ReadingDaoFactory implements ez.d_2 {
    public static ArticleNotificationDao provideDao(JaltevioNewsDatabase database) {
        return ez.c_2.c(DaoModule.instance.provideReadingDao(database));
    }
}
