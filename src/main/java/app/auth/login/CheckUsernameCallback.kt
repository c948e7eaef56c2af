/*
 * Adapts the LoginRadius availability callback for user names to a suspended coroutine. On success
 * the accessor turns the response into the Result itself, using its context. Failures are mapped
 * by the accessor's error mapper.
 */
package app.auth.login

import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.CheckAvailability
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result

/** Resumes a user name check: available, or a failure labelled for the nickname field. */
internal class CheckUsernameCallback(
    private val continuation: Continuation<Result<Boolean, Throwable>>,
    private val authAccessor: AuthAccessor,
) : AsyncHandler<CheckAvailability> {

    /**
     * Not wrapped in Success here, because checkNicknameExists already returns a Result.
     */
    override fun onSuccess(data: CheckAvailability) =
        continuation.resume(authAccessor.checkNicknameExists(data, authAccessor.context))

    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
