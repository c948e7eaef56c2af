/*
 * Implements ViafouraUsersDataSource with two Retrofit clients that share the comments API base
 * URL. Login goes through a client whose OkHttp chain includes ReceivedCookiesInterceptor, so the
 * session cookies set by the login response get stored for later requests. getUser goes through a
 * second client built without that interceptor. Both calls return Success or catch any Throwable
 * into Failure instead of throwing.
 */
package app.comments.viafoura

import android.content.Context
import app.network.RetrofitFactory
import theming.AppIdentity
import com.jaltevio.comments.data.model.ViafouraUserLoginRequestBody
import com.jaltevio.comments.data.model.ViafouraUserLoginResponse
import com.jaltevio.comments.data.model.ViafouraUserResponse
import com.jaltevio.comments.data.remote.ViafouraUsersApi
import datasource.ViafouraUsersDataSource
import logging.Logger
import result.Failure
import result.Result
import result.Success

class ViafouraUsersRetrofitNetworkDataSource constructor(
    private val context: Context,
    serviceFactory: RetrofitFactory,
    receivedCookiesInterceptor: ReceivedCookiesInterceptor,
) : ViafouraUsersDataSource {

    /**
     * Built from the factory's client with the cookie interceptor appended, so that interceptor
     * sees every response this service receives.
     */
    private val authenticatedUsersApi = serviceFactory.createService(
        service = ViafouraUsersApi::class.java,
        baseUrl = context.getString(com.solrodor.news.R.string.comments_api_url),
        debug = AppIdentity.isDebug(context),
        okHttpClient = serviceFactory.createClient(AppIdentity.isDebug(context))
            .newBuilder()
            .addInterceptor(receivedCookiesInterceptor)
            .build(),
    )

    /**
     * No okHttpClient is passed here, so ReceivedCookiesInterceptor is not added to this client.
     */
    private val usersApi = serviceFactory.createService(
        service = ViafouraUsersApi::class.java,
        baseUrl = context.getString(com.solrodor.news.R.string.comments_api_url),
        debug = AppIdentity.isDebug(context),
    )

    override suspend fun login(
        domain: String,
        token: String
    ): Result<ViafouraUserLoginResponse, Throwable> {

        // A non-2xx status makes the Retrofit suspend call throw, and that exception is returned
        // here as Failure.
        val res: Result<ViafouraUserLoginResponse, Throwable> = try {
            Success(
                authenticatedUsersApi.login(
                    domain = domain,
                    body = ViafouraUserLoginRequestBody(access_token = token)
                )
            )
        } catch (t: Throwable) {
            Failure(t)
        }

        // Only success is logged; a Failure is returned without logging.
        if (res is Success) {
            Logger.tag("Comments").debug("NtwDS.login success")
        }

        return res
    }

    /**
     * Uses the client without cookie capture and catches errors the same way login does.
     */
    override suspend fun getUser(domain: String, userId: Long): Result<ViafouraUserResponse, Throwable> {
        return try {
            Success(usersApi.getUser(domain, userId))
        } catch (t: Throwable) {
            Failure(t)
        }
    }

}
