/*
 * Defines login from a LoginParams object, returning LoginData2 or a Throwable, and selecting a
 * social network.
 */
package auth2

import auth.LoginData2
import auth.SocialNetwork
import com.jaltevio.domain.model.auth.LoginParams
import result.Result

interface LoginService {
    suspend fun login2(loginParams: LoginParams): Result<LoginData2, Throwable>
    fun selectSocialNetwork(socialNetwork: SocialNetwork)
}
