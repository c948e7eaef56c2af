/*
 * Builds the comments network layer: a repository factory that wraps a default one, and two
 * Retrofit APIs on separate base URLs with different HTTP clients.
 */
package app.articlecomments.network

import android.content.Context
import app.comments.repository.ArticleCommentsRepository
import app.comments.repository.ArticleCommentsFactory
import app.comments.viafoura.ReceivedCookiesInterceptor
import theming.AppIdentity
import app.network.RetrofitFactory
import com.jaltevio.comments.data.remote.VfCommentsApiV4
import com.jaltevio.comments.data.remote.ViafouraUsersApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object CommentsNetworkModule {
    fun createArticleCommentsFactory(defaultFactory: ArticleCommentsFactory): ArticleCommentsRepository.Factory {
        // Passes the default factory's create as a function reference, so repository creation is
        // delegated to it.
        return ArticleCommentsRepository.Factory(defaultFactory::create)
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance.
     */
    fun createCommentsApi(moshi: Moshi): VfCommentsApiV4 {
        return createRetrofit(moshi).create(VfCommentsApiV4::class.java)
    }

    fun createUsersApi(
        context: Context,
        serviceFactory: RetrofitFactory,
        receivedCookiesInterceptor: ReceivedCookiesInterceptor
    ): ViafouraUsersApi {
        // Uses the shared factory's client, with debug taken from the app identity. newBuilder
        // adds the cookie interceptor to a derived client without changing the one it was built
        // from.
        return serviceFactory.createService(
            service = ViafouraUsersApi::class.java,
            baseUrl = "https://api.viafoura.co",
            okHttpClient = serviceFactory.createClient(debug = AppIdentity.isDebug(context))
                .newBuilder()
                .addInterceptor(receivedCookiesInterceptor)
                .build()
        )
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .build()
    }

    private fun createRetrofit(moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .client(createOkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl("https://livecomments.viafoura.co")
            .build()
    }

    /**
     * BASIC logs only request and response lines, not headers or bodies.
     */
    private fun createLoggingInterceptor() =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
}
