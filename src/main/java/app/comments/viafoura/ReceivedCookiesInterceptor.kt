/*
 * Reads the Set-Cookie headers of every response on the chain and stores them in
 * ViafouraAccessStore, from which AuthorizationInterceptor later sends them, then returns the
 * response unchanged.
 */
package app.comments.viafoura

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookiesInterceptor(
    private val viafouraAccess: ViafouraAccessStore,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // save cookies, only when the response sets 3 of them
        val cookies = HashSet(originalResponse.headers("Set-Cookie"))
        if (cookies.size == 3) {
            viafouraAccess.saveCookies(cookies)
        }

        return originalResponse
    }
}
