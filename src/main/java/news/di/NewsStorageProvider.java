/*
 * Obtains an Availability for a Context from the provideConfigStore method of the shared
 * ConfigModule, throwing NullPointerException on null.
 */
package news.di;

import android.content.Context;

import app.domain.Availability;

import dagger.internal.Preconditions;

public final class NewsStorageProvider {
    public static Availability provide(Context context) {
        ConfigModule module = ConfigModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideConfigStore(context));
    }
}
