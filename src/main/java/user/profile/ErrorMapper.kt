package user.profile

import android.content.Context
import auth.AuthErrorCode
import com.jaltevio.domain.model.auth.AuthException
import java.io.IOException
import resources.R

/** Turns a failure of a sign-in call into an [AuthException] with a label to show. */
class ErrorMapper(private val context: Context) {

    fun mapError(throwable: Throwable): AuthException = when (throwable) {
        is AuthException -> throwable
        is IOException -> build(AuthErrorCode.ERROR_NO_INTERNET_CONNECTION, R.string.trinity_mirror_error_no_connection, throwable)
        else -> build(AuthErrorCode.UNEXPECTED_ERROR, R.string.trinity_mirror_error_generic_error, throwable)
    }

    private fun build(code: AuthErrorCode, label: Int, throwable: Throwable) =
        AuthException.AuthExceptionBuilder(code)
            .addLabel(context.getString(label))
            .setThrowable(throwable)
            .build()
}
