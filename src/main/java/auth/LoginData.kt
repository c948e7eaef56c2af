/*
 * LoginData2 bundles the access token, refresh token and user info as one value.
 */
package auth

import auth2.AccessToken
import auth2.RefreshToken
import com.jaltevio.domain.model.auth.UserInfo

data class LoginData2(
    val accessToken: AccessToken,
    val refreshToken: RefreshToken,
    val userInfo: UserInfo
)
