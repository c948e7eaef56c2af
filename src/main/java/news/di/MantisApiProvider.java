/*
 * Creates the MantisApi client from an OkHttpClient and AppInfo via the shared MantisApiModule,
 * failing with NullPointerException instead of returning null.
 */
package news.di;

import com.jaltevio.data.news.remote.MantisApi;

import app.config.AppInfo;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class MantisApiProvider {
    public static MantisApi provide(OkHttpClient okHttpClient, AppInfo newsInfo) {
        MantisApiModule module = MantisApiModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideMantisApi(okHttpClient, newsInfo));
    }
}
