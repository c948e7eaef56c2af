/*
 * Adapts the LoginRadius email availability callback to a suspended coroutine, resuming it once
 * with a Result. Failures go through the accessor's error mapper, and the SDK's error code string
 * is not used.
 */
package app.auth.login

import com.loginradius.androidsdk.handler.AsyncHandler
import com.loginradius.androidsdk.response.CheckAvailability
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import result.Failure
import result.Result
import result.Success

/** Resumes an email check with whether an account holds the email. */
internal class CheckEmailCallback(
    private val continuation: Continuation<Result<Boolean, Throwable>>,
    private val authAccessor: AuthAccessor,
) : AsyncHandler<CheckAvailability> {

    /**
     * isExist comes straight from the availability response.
     */
    override fun onSuccess(data: CheckAvailability) = continuation.resume(Success(data.isExist))

    /**
     * A continuation may be resumed only once; a second callback would throw.
     */
    override fun onFailure(error: Throwable, errorcode: String) =
        continuation.resume(Failure(authAccessor.errorMapper.mapError(error)))
}
