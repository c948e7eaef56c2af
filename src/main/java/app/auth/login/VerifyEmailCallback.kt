/*
 * Adapts the LoginRadius login data returned by email verification to a suspended coroutine,
 * resuming it once. On success the tokens are wrapped in their typed classes, and UserInfoMapper
 * maps the profile for the given publication. Failures go through the accessor's error mapper.
 */
package app.auth.login

import auth.LoginData2
import auth2.AccessToken
import auth2.RefreshToken
import com.jaltevio.domain.model.auth.AuthException
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.login.LoginData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success
import user.profile.UserInfoMapper

/** Resumes an email verification with the session it opens. */
internal class VerifyEmailCallback(
    private val publicationName: String,
    private val continuation: Continuation<Result<LoginData2, AuthException>>,
    private val authAccessor: AuthAccessor,
) : AsyncHandler<LoginData> {

    /**
     * The publication name is passed to the profile mapping, so it must match the publication the
     * session belongs to.
     */
    override fun onSuccess(data: LoginData) = continuation.resume(
        Success(
            LoginData2(
                AccessToken(data.accessToken),
                RefreshToken(data.refreshToken),
                UserInfoMapper.mapProfile(data.profile, publicationName),
            )
        )
    )

    /**
     * The continuation's error type is AuthException, so the mapper's result is the typed failure.
     */
    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
