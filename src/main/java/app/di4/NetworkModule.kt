/*
 * Creates Retrofit service clients and the splash image URL. Both APIs share one OkHttpClient,
 * Gson conversion and the app base URL, but each call builds a new Retrofit instance.
 */
package app.di4

import app.config.AppInfo
import config.FlavorConfig
import com.jaltevio.main.remote.SponsorshipApi
import com.jaltevio.media.texttospeech.TextToSpeechApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Retrofit rejects a base URL that does not end in a slash, so appInfo.baseUrl must end in
     * one.
     */
    private fun createRetrofitBuilder(okHttpClient: OkHttpClient, baseUrl: String): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
    }

    fun provideSponsorshipApi(
        okHttpClient: OkHttpClient,
        appInfo: AppInfo
    ): SponsorshipApi = createRetrofitBuilder(okHttpClient, appInfo.baseUrl)
        .build()
        .create(SponsorshipApi::class.java)

    fun provideTextToSpeechApi(
        okHttpClient: OkHttpClient,
        appInfo: AppInfo
    ): TextToSpeechApi = createRetrofitBuilder(okHttpClient, appInfo.baseUrl)
        .build()
        .create(TextToSpeechApi::class.java)

    fun buildSplashImageUrl(flavorConfig: FlavorConfig, appInfo: AppInfo): String {
        val publicationId = flavorConfig.publicationId
        val baseUrl = if (appInfo.isDebug) {
            "https://appsplashscreen.dev.news.example/publication_id/android/image.png"
        } else {
            "${appInfo.baseUrl}appsplashscreen/publication_id/android/image.png"
        }
        // Every "publication_id" occurrence is replaced, so with id "abc" the path becomes
        // appsplashscreen/abc/android/image.png; debug builds use the fixed dev host instead.
        return baseUrl.replace("publication_id", publicationId)
    }
}
