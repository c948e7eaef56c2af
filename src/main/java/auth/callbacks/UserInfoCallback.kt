package auth.callbacks

import com.github.michaelbull.result.Result
import com.jaltevio.domain.model.auth.UserInfo

/**
 * Auth library API callbacks
 */
fun interface UserInfoCallback {
    /**
     * Auth request result callback.
     * @param userInfo the user information result of the request (or null, if error).
     * @param result the status result holder.
     */
    fun onResult(userInfo: UserInfo?, result: Result<Boolean, Throwable>)
}
