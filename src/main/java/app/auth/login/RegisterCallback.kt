/*
 * Adapts the LoginRadius registration response to a suspended coroutine, resuming it once with a
 * UserInfo or a mapped failure. The user is built from the submitted registration body rather than
 * from the response, which this callback doesn't read.
 */
package app.auth.login

import app.account2.RegistrationBody
import auth.AccountStatus
import com.jaltevio.domain.model.auth.AccountType
import com.jaltevio.domain.model.auth.UserInfo
import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success

/** Resumes a registration with the new, not yet verified, user. */
internal class RegisterCallback(
    private val authAccessor: AuthAccessor,
    private val registrationBody: RegistrationBody,
    private val continuation: Continuation<Result<UserInfo, Throwable>>,
) : AsyncHandler<LoginRadiusPostResponse> {

    /**
     * Email and nickname come from the request; a null username becomes an empty nickname. The
     * only provider is EMAIL and the status is Registered.
     */
    override fun onSuccess(data: LoginRadiusPostResponse) = continuation.resume(
        Success(
            UserInfo(
                uid = "",
                email = registrationBody.email,
                nickName = registrationBody.username.orEmpty(),
                providers = setOf(AccountType.EMAIL),
                accountStatus = AccountStatus.Registered,
            )
        )
    )

    /**
     * The accessor's mapper converts the SDK error; errorcode is ignored.
     */
    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
