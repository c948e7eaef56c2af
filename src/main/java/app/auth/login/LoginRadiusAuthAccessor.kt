/*
 * Bridges the LoginRadius SDK to the app's LoginService. Social sign-in is started through the
 * SDK's native Google and Facebook flows, or through its web flow for Twitter and Apple. Email and
 * password login wraps the SDK's callback-based AuthenticationAPI in a suspending call. Social
 * results are not returned here: they come back to the activity under request code 200, the code
 * that SocialLoginResponseHandler matches.
 */
package app.auth.login

import android.app.Activity
import android.content.Context
import auth.LoginData2
import auth.SocialNetwork
import auth.SsoConfig
import result.Failure
import result.Result
import result.Success
import auth2.LoginService
import com.loginradius.androidsdk.api.AuthenticationAPI
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.helper.LoginRadiusSDK
import com.loginradius.androidsdk.resource.QueryParams
import com.loginradius.androidsdk.response.login.LoginData
import com.jaltevio.domain.model.auth.LoginParams
import user.profile.UserInfoMapper
import user.profile.ErrorMapper
import auth2.AccessToken
import auth2.RefreshToken
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LoginRadiusAuthAccessor(
    private val nativeLogin: LoginRadiusSDK.NativeLogin,
    private val webLogin: LoginRadiusSDK.WebLogin,
    private val context: Context,
    internal val errorMapper: ErrorMapper,
    internal val ssoConfig: SsoConfig,
): LoginService {

    /**
     * Each branch first sets the provider name on the SDK object that will run the flow, then
     * launches it. The held context must be an Activity, or the cast throws ClassCastException.
     */
    override fun selectSocialNetwork(socialNetwork: SocialNetwork) {
        when (socialNetwork) {
            SocialNetwork.GOOGLE -> {
                nativeLogin.setSocialAppName(socialNetwork.appName)
                nativeLogin.startGoogleNativeLogin(context as Activity, 200)
            }

            SocialNetwork.FACEBOOK -> {
                nativeLogin.setSocialAppName(socialNetwork.appName)
                nativeLogin.startFacebookNativeLogin(context as Activity, 200)
            }

            SocialNetwork.TWITTER,
            SocialNetwork.APPLE -> {
                webLogin.setProvider(socialNetwork.appName)
                webLogin.startWebLogin(context as Activity, 200)
            }
        }
    }

    /**
     * Suspends until the SDK calls one of the handler methods. Both paths resume with a Result, so
     * SDK errors arrive as a Failure mapped by errorMapper rather than as thrown exceptions.
     */
    override suspend fun login2(loginParams: LoginParams): Result<LoginData2, Throwable> = suspendCoroutine { continuation ->
        val handler = object: AsyncHandler<LoginData> {
            override fun onSuccess(data: LoginData) {
                val userPublication = data.profile
                val userInfo = UserInfoMapper.mapProfile(userPublication, ssoConfig.publicationName)
                val accessToken = AccessToken(data.accessToken)
                val refreshToken = RefreshToken(data.refreshToken)
                continuation.resume(Success(LoginData2(accessToken, refreshToken, userInfo)))
            }

            // The errorcode string is not used; only the Throwable is mapped.
            override fun onFailure(error: Throwable, errorcode: String) {
                continuation.resume(Failure(errorMapper.mapError(error)))
            }
        }
        AuthenticationAPI().login(context,
            QueryParams().apply {
                setEmail(loginParams.email)
                setPassword(loginParams.password)
            }, handler)
    }
}
