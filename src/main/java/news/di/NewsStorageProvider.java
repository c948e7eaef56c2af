package news.di;

import android.content.Context;

import app.domain.Availability;

import inject.MappingUtils;
import inject.Provider2;

public final class NewsStorageProvider implements Provider2 {
    public static Availability provide(Context context) {
        ConfigModule module = ConfigModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideConfigStore(context));
    }
}
