/*
 * OkHttp interceptor that rebuilds each outgoing request with app identification headers. For
 * every request it reads version data from AppInfo and the app name from FlavorConfig into a
 * private holder, then passes the rebuilt request down the chain.
 */
package app.network

import android.os.Build
import app.config.AppInfo
import config.FlavorConfig
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val appInfo: AppInfo,
    private val appConfig: FlavorConfig,
) : Interceptor {

    private data class OkHttpHeadersConfig(
        val versionCode: Int,
        val versionName: String,
        val userAgent: String,
        val isDebug: Boolean,
    )

    private fun createUserAgentHeaders(): OkHttpHeadersConfig {
        return OkHttpHeadersConfig(
            versionCode = appInfo.versionCode,
            versionName = appInfo.versionName,
            userAgent = "android/${Build.VERSION.SDK_INT} ${appConfig.appName}/${appInfo.versionName}",
            isDebug = appInfo.isDebug,
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = createUserAgentHeaders()

        return chain.proceed(
            request = chain.request().newBuilder()
                .header("User-Agent", headers.userAgent)
                .header("App-Version-Code", headers.versionCode.toString())
                .header("App-Version-Name", headers.versionName)
                .header("App-Platform", "android")
                .build()
        )
    }
}
