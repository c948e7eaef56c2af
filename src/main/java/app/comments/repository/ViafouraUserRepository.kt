/*
 * Holds comment users: a cache by uuid, the login state as a flow, lookup and login cancelling.
 */
package app.comments.repository

import app.comments3.VfUser
import app.comments3.ViafouraUserInfo
import kotlinx.coroutines.flow.StateFlow
import result.Result

interface ViafouraUserRepository {
    val cachedUsers: HashMap<String, VfUser>
    val loginState: StateFlow<ViafouraUserInfo>
    suspend fun getUser(userUuid: String): Result<VfUser, Throwable>
    suspend fun cancelLogin()
    /**
     * Null while the login state has no user.
     */
    fun getCurrentUserId(): String? = loginState.value.user?.uuid
}
