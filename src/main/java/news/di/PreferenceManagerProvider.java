package news.di;

import localstore.AppRealm;
import localstore.AppRealmConfig;

import inject.MappingUtils;
import inject.Provider2;

public final class PreferenceManagerProvider implements Provider2 {
    public static AppRealm provide(AppRealmConfig configuration) {
        RealmModule module = RealmModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideRealm(configuration));
    }
}
