/*
 * Creates the news database from a Context through DatabaseModule.provideDatabase, and throws
 * NullPointerException if the module returns null.
 */
package app.data;

import android.content.Context;

import com.evlarex.database.JaltevioNewsDatabase;

public final class DatabaseFactory {
    public static JaltevioNewsDatabase provideDatabase(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(news.di.DatabaseModule.INSTANCE.provideDatabase(context));
    }
}
