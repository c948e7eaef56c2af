/*
 * Declares session operations: observing user info as a Flow, logging in and out, fetching user
 * info by token, saving tokens and user info, and reacting to SSO events with their origin.
 * Fallible suspending calls return a Result whose error type is Throwable. handleLoginResult and
 * handleUserInfoResult take such results back in together with an SSO origin, which is nullable
 * only for login results.
 */
package auth2

import auth.ConsentForms
import com.jaltevio.domain.model.auth.SsoEvent
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.flow.Flow
import result.Result

interface SessionManager2 {
    fun observeUserInfo(): Flow<UserInfo?>
    fun onSsoEvent(ssoEventOrigin: SsoEventOrigin)
    suspend fun fetchLoginConfig(): Result<ConsentForms, Throwable>
    suspend fun handleLoginResult(
        result: Result<UserInfo?, Throwable>,
        ssoOrigin: SsoEventOrigin?
    )
    val isLoggedIn: Boolean
    val email: String
    fun isAuthenticated(): Boolean
    suspend fun fetchUserInfo(token: String): Result<UserInfo?, Throwable>
    suspend fun logout()
    val userInfoResult: Result<UserInfo, Throwable>
    suspend fun handleUserInfoResult(
        userInfoResult: Result<UserInfo, Throwable>,
        ssoOrigin: SsoEventOrigin
    )
    suspend fun fetchUserInfoByAccessToken(accessToken: String): Result<UserInfo, Throwable>
    val accessToken: String?
    suspend fun observeAuthEvents(): Flow<SsoEvent>
    suspend fun refreshSession()
    val refreshToken: String?
    val hasValidSession: Boolean
    suspend fun saveTokens(accessToken: String, refreshToken: String)
    suspend fun saveUserInfo(userInfo: UserInfo)
    val userId: String?
    val validatorMessage: String?
    suspend fun updateUserInfo(userInfo: UserInfo)
}
