/*
 * Obtains the RealmConfiguration for a Context through the shared RealmModule;
 * PreferenceManagerProvider takes this type as its input to obtain a Realm.
 */
package news.di;

import android.content.Context;

import io.realm.kotlin.RealmConfiguration;

import dagger.internal.Preconditions;

public final class PreferenceStoreProvider {
    public static RealmConfiguration provide(Context context) {
        RealmModule module = RealmModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideRealmConfiguration(context));
    }
}
