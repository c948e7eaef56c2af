package app.network

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

object HttpClientFactory {

    data class HeadersConfig(
        val appVersionCode: Int,
        val appVersionName: String,
        val userAgent: String,
        val isDebug: Boolean
    )

    /**
     * Interceptor to define OkHttp client headers
     */
    private fun createHeadersInterceptor(config: HeadersConfig): Interceptor = Interceptor { chain ->
        chain.proceed(
            request = chain.request().newBuilder()
                .header("User-Agent", config.userAgent)
                .header("App-Version-Code", config.appVersionCode.toString())
                .header("App-Version-Name", config.appVersionName)
                .header("App-Platform", "android")
                .build()
        )
    }

    /**
     * Creates a logging interceptor with the specified logging level.
     *
     * This method returns a configured instance of `HttpLoggingInterceptor`
     * that can be used to log HTTP requests and responses based on the
     * provided `isDebug` flag.
     */
    private fun createLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.BASIC)

    /**
     * Create a new OkHttpClient instance
     */
    fun createClient(cacheDir: File, headersConfig: HeadersConfig): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(cacheDir, 10 * 1024 * 1024))
        .addInterceptor(createLoggingInterceptor(headersConfig.isDebug))
        .addInterceptor(createHeadersInterceptor(headersConfig))
        .build()
}
