/*
 * Attaches the stored Viafoura session cookies to each outgoing OkHttp request and retries once
 * after a 401. If the store has no cookies, it first logs in with the access token read from
 * shared preferences. After a 401, it closes the first response, logs in again and sends a freshly
 * built request with whatever cookies the store then holds. Login blocks the calling network
 * thread until the users API returns, and on success it saves only the returned user uuid. Cookies
 * reach the store through saveCookies, as ReceivedCookiesInterceptor does.
 */
package app.comments.viafoura

import android.content.Context
import auth.SsoConfig
import com.jaltevio.comments.data.model.ViafouraUserLoginRequestBody
import com.jaltevio.comments.data.remote.ViafouraUsersApi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import result.Failure
import result.Success
import result.getOrNull

class AuthorizationInterceptor(
    private val context: Context,
    private val config: SsoConfig,
    private val viafouraAccess: ViafouraAccessStore,
    private val vfUsersApi: ViafouraUsersApi
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        if (!viafouraAccess.hasCookies()) {
            val at = getStoredAccessToken()
            login(at)
        }

        addCookies(builder)
        val response = chain.proceed(builder.build())

        // The retry happens at most once per call: the second proceed result is returned as is,
        // even when it is also 401. When no token is stored, the 401 response is returned
        // unchanged.
        if (response.code == HTTP_UNAUTHORIZED) {
            Logger.tag("Comments").debug("http.code = $HTTP_UNAUTHORIZED")
            val accessToken = getStoredAccessToken()
            accessToken?.let {
                // OkHttp requires the earlier response to be closed before the chain proceeds
                // again, or its connection leaks.
                response.close()
                Logger.tag("Comments").debug("login")
                login(accessToken)

                // A new builder is made from the original request, because addHeader appends and
                // reusing builder would keep the old Cookie headers next to the new ones.
                val newBuilder = chain.request().newBuilder()
                addCookies(newBuilder)

                return chain.proceed(newBuilder.build())
            }
        }

        return response
    }

    /**
     * Adds one Cookie header per stored value; with no stored set, the builder comes back
     * untouched.
     */
    private fun addCookies(builder: Request.Builder): Request.Builder {
        if (viafouraAccess.hasCookies()) {
            viafouraAccess.getCookies()?.forEach { cookie ->
                builder.addHeader("Cookie", cookie)
            }
        }
        return builder
    }

    /**
     * Returns null when no token is stored, which turns login into a no-op.
     */
    private fun getStoredAccessToken(): String? =
        context.getSharedPreferences(
            PREFERENCE_FILE_KEY,
            Context.MODE_PRIVATE
        ).getString(KEY_ACCESS_TOKEN, null)

    private fun login(at: String?) {
        at?.let {
            // wait for the viafoura login call to finish before continuing
            runBlocking {
                // Any thrown error becomes Failure and goes no further, so intercept carries on
                // without cookies instead of throwing.
                val result = try {
                    Success(
                        vfUsersApi.login(
                            domain = config.appDomainUrl,
                            body = ViafouraUserLoginRequestBody(at)
                        )
                    )
                } catch (t: Throwable) {
                    Failure(t)
                }
                if (result is Success) {
                    Logger.tag("Comments").debug("login success")

                    // store the viafoura uuid
                    result.getOrNull()?.result?.uuid?.let {
                        viafouraAccess.saveUserUuid(it)
                    }
                }
            }
        }
    }

    companion object {
        private const val HTTP_UNAUTHORIZED = 401
        const val PREFERENCE_FILE_KEY = "com.loginradius.loginradiusraas.PREFERENCE_FILE_KEY"

        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
