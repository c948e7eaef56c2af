/*
 * Adapts the LoginRadius resend verification response to a suspended coroutine, resuming it once.
 * Success carries Unit because the response body is not read, and failures go through the
 * accessor's error mapper.
 */
package app.auth.login

import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success

/** Resumes a request for a new verification email. */
internal class ResendEmailCallback(
    private val continuation: Continuation<Result<Unit, Throwable>>,
    private val authAccessor: AuthAccessor,
) : AsyncHandler<LoginRadiusPostResponse> {

    /**
     * Any success callback counts, whatever the response holds.
     */
    override fun onSuccess(data: LoginRadiusPostResponse) = continuation.resume(Success(Unit))

    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
