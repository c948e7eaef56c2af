/*
 * Obtains the TmJobManager for a Context from the shared ConfigModule, throwing
 * NullPointerException if the module returns null.
 */
package news.di;

import android.content.Context;

import jobs.TmJobManager;

import dagger.internal.Preconditions;

public final class TopicsRepositoryProvider {
    public static TmJobManager provide(Context context) {
        ConfigModule module = ConfigModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideTmJobManager(context));
    }
}
