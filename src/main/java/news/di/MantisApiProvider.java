package news.di;

import com.jaltevio.data.news.remote.MantisApi;

import app.config.AppInfo;

import inject.MappingUtils;
import inject.Provider2;

import okhttp3.OkHttpClient;

public final class MantisApiProvider implements Provider2 {
    public static MantisApi provide(OkHttpClient okHttpClient, AppInfo newsInfo) {
        MantisApiModule module = MantisApiModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideMantisApi(okHttpClient, newsInfo));
    }
}
