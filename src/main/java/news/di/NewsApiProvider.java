/*
 * Creates the NewsApi client from an OkHttpClient and AppInfo through the shared NewsApiModule; a
 * null module result raises NullPointerException.
 */
package news.di;

import com.jaltevio.data.news.remote.NewsApi;

import app.config.AppInfo;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NewsApiProvider {
    public static NewsApi provide(OkHttpClient okHttpClient, AppInfo newsInfo) {
        NewsApiModule module = NewsApiModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideNewsApi(okHttpClient, newsInfo));
    }
}
