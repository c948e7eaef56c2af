/*
 * Declares suspending account operations for verification email, registration, password reset,
 * nickname changes, deletion and email or nickname checks, each returning a Result that holds
 * either a value or a Throwable instead of throwing.
 */
package auth2

import auth.FieldValue
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.UserInfo
import result.Result

interface AuthService {
    suspend fun resendVerificationEmail(email: String): Result<Unit, Throwable>
    suspend fun fetchUserByVerifyToken(verifyToken: String): Result<UserInfo, Throwable>
    suspend fun deleteAccount(userInfo: UserInfo): Result<Boolean, Throwable>
    suspend fun resetPassword(
        accessToken: String,
        newPassword: String,
        confirmPassword: String
    ): Result<Boolean, Throwable>
    /**
     * Registration takes form values keyed by field name, plus the origin of the sign-up event.
     */
    suspend fun registerUser(fieldValues: Map<String, FieldValue>,
        ssoEventOrigin: SsoEventOrigin
    ): Result<UserInfo, Throwable>

    suspend fun updateUserNickname(accessToken: String, nickname: String): Result<Boolean, Throwable>
    suspend fun isEmailRegistered(email: String): Result<Boolean, Throwable>

    suspend fun emailExists(email: String): Result<Boolean, Throwable>

    suspend fun isNicknameAvailable(nickname: String): Result<Boolean, Throwable>
}
