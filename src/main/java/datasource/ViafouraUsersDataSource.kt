/*
 * Suspending calls to a comments service's user endpoints in one domain: log in with a token, or
 * fetch a user by id, with failures returned as the Result's error.
 */
package datasource

import com.jaltevio.comments.data.model.ViafouraUserLoginResponse
import com.jaltevio.comments.data.model.ViafouraUserResponse
import result.Result

interface ViafouraUsersDataSource {
    suspend fun login(domain: String, token: String): Result<ViafouraUserLoginResponse, Throwable>
    suspend fun getUser(domain: String, userId: Long): Result<ViafouraUserResponse, Throwable>
}
