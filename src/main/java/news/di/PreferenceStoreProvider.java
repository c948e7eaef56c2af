package news.di;

import android.content.Context;

import localstore.AppRealmConfig;

import inject.MappingUtils;
import inject.Provider2;

public final class PreferenceStoreProvider implements Provider2 {
    public static AppRealmConfig provide(Context context) {
        RealmModule module = RealmModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideRealmConfiguration(context));
    }
}
