/*
 * Adapts the LoginRadius password reset response to a suspended coroutine, resuming it once.
 * Unlike the other callbacks, it has no accessor, so failures pass through unmapped.
 */
package app.auth.login

import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success

/** Resumes a password reset request with whether the reset email was sent. */
internal class ForgotPasswordCallback(
    private val continuation: Continuation<Result<Boolean, Throwable>>,
) : AsyncHandler<LoginRadiusPostResponse> {

    /**
     * isPosted tells whether the service accepted the request.
     */
    override fun onSuccess(data: LoginRadiusPostResponse) = continuation.resume(Success(data.isPosted))

    /**
     * Both the raw Throwable and the error code are kept as given.
     */
    override fun onFailure(error: Throwable, errorcode: String) = continuation.resume(Failure(error))
}
