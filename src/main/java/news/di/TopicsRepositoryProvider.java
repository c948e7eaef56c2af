package news.di;

import android.content.Context;

import jobs.TmJobManager;

import inject.MappingUtils;
import inject.Provider2;

public final class TopicsRepositoryProvider implements Provider2 {
    public static TmJobManager provide(Context context) {
        ConfigModule module = ConfigModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideTmJobManager(context));
    }
}
