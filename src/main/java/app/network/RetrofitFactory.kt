/*
 * Builds Retrofit service proxies that decode JSON with the shared companion Json and send calls
 * through an OkHttp client carrying a logging interceptor and the injected header interceptor.
 * createService gets that client from createClient unless a caller passes its own.
 */
package app.network

import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class RetrofitFactory(private val userAgentInterceptor: UserAgentInterceptor) {

    fun <T : Any> createService(
        service: Class<T>,
        baseUrl: String,
        debug: Boolean = false,
        okHttpClient: OkHttpClient = createClient(debug),
    ): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
            .create(service)
    }

    private fun createLoggingInterceptor(debug: Boolean): Interceptor {
        val log = HttpLoggingInterceptor()
        val loggingLevel = if (debug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }
        log.level = loggingLevel
        return log
    }

    fun createClient(debug: Boolean): OkHttpClient {
        val loggingInterceptor = createLoggingInterceptor(debug)

        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(userAgentInterceptor)
            .build()
    }

    companion object {
        /**
         * Shared by every service built here; response fields with no matching property are
         * skipped instead of failing decoding.
         */
        val json = Json {
            ignoreUnknownKeys = true
        }
    }
}
