/*
 * Adapts the LoginRadius nickname update response to a suspended coroutine, resuming it once.
 * Success reports the response's posted flag, and failures go through the accessor's error mapper.
 */
package app.auth.login

import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.LoginRadiusPostResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success

/** Resumes a user name change with whether it was saved. */
internal class UpdateNicknameCallback(
    private val continuation: Continuation<Result<Boolean, Throwable>>,
    private val authAccessor: AuthAccessor,
) : AsyncHandler<LoginRadiusPostResponse> {

    /**
     * isPosted is passed on as is; false still arrives as Success.
     */
    override fun onSuccess(data: LoginRadiusPostResponse) = continuation.resume(Success(data.isPosted))

    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
