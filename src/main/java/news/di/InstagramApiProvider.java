package news.di;

import com.jaltevio.data.news.remote.InstagramApi;
import com.squareup.moshi.Moshi;

import inject.MappingUtils;
import inject.Provider2;

import okhttp3.OkHttpClient;

public final class InstagramApiProvider implements Provider2 {
    public static InstagramApi provide(OkHttpClient instagramClient, Moshi moshi) {
        InstagramApiModule module = InstagramApiModule.INSTANCE;
        return MappingUtils.checkNotNull(module.provideInstagramApi(instagramClient, moshi));
    }
}
