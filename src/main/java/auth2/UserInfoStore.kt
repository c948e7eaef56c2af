/*
 * Declares storage for the current user info, exposed as a StateFlow of non-null values, plus
 * saving and logout.
 */
package auth2

import com.jaltevio.domain.model.auth.UserInfo
import kotlinx.coroutines.flow.StateFlow
import result.Result

interface UserInfoStore {
    val isLoggedIn: Boolean
    fun observeUserInfo(): StateFlow<UserInfo>
    val userInfoResult: Result<UserInfo, Throwable>
    suspend fun saveUserInfo(userInfo: UserInfo)
    suspend fun logout()
}
