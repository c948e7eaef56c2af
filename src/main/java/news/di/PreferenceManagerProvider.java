/*
 * Obtains a Realm for the given RealmConfiguration via the shared RealmModule, throwing
 * NullPointerException if no instance comes back.
 */
package news.di;

import io.realm.kotlin.Realm;
import io.realm.kotlin.RealmConfiguration;

import dagger.internal.Preconditions;

public final class PreferenceManagerProvider {
    public static Realm provide(RealmConfiguration configuration) {
        RealmModule module = RealmModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideRealm(configuration));
    }
}
