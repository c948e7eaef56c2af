package news.di;

import com.jaltevio.data.news.remote.NewsApi;

import app.config.AppInfo;

import inject.MappingUtils;
import inject.Provider2;

import okhttp3.OkHttpClient;

public final class NewsApiProvider implements Provider2 {
    public static NewsApi provide(OkHttpClient okHttpClient, AppInfo newsInfo) {
        NewsApiModule module = NewsApiModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideNewsApi(okHttpClient, newsInfo));
    }
}
