/*
 * Supplies the ViafouraUsersApi by passing the app context, the RetrofitFactory and the
 * ReceivedCookiesInterceptor to CommentsNetworkModule.createUsersApi. The result goes through
 * MappingUtils.checkNotNull before this static Provider2 method returns it.
 */
package app.articlecomments.network;

import android.content.Context;

import app.comments.viafoura.ReceivedCookiesInterceptor;
import app.network.RetrofitFactory;

import com.jaltevio.comments.data.remote.ViafouraUsersApi;

import inject.MappingUtils;
import inject.Provider2;

public final class ProvideUsersApiFactory implements Provider2 {

    public static ViafouraUsersApi provide(Context appContext, RetrofitFactory retrofitFactory, ReceivedCookiesInterceptor viafouraCookieInterceptor) {
        return MappingUtils.checkNotNull(CommentsNetworkModule.INSTANCE.createUsersApi(appContext, retrofitFactory, viafouraCookieInterceptor));
    }
}
