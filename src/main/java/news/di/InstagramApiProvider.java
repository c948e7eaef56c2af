/*
 * Creates the InstagramApi from a dedicated OkHttpClient, a Moshi instance and a base URL via the
 * shared InstagramApiModule; checkNotNull throws NullPointerException on a null result.
 */
package news.di;

import com.jaltevio.data.news.remote.InstagramApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class InstagramApiProvider {
    public static InstagramApi provide(OkHttpClient instagramClient, Moshi moshi, String baseUrl) {
        InstagramApiModule module = InstagramApiModule.INSTANCE;
        return Preconditions.checkNotNull(module.provideInstagramApi(instagramClient, moshi, baseUrl));
    }
}
