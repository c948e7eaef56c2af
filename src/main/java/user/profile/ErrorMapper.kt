/*
 * Sorts failures in a fixed order. An AuthException passes through unchanged, and any IOException
 * becomes a no-connection error. Anything else is first parsed as a server error; if that fails,
 * it becomes a generic error with a localised label.
 */
package user.profile

import android.content.Context
import auth.AuthErrorCode
import com.google.gson.Gson
import com.jaltevio.auth.model.LoginRadiusErrorResponse
import com.jaltevio.domain.model.auth.AuthException
import java.io.IOException
import resources.R

/** Turns a failure of a sign-in call into an [AuthException] with a label to show; a LoginRadius error body keeps its code and text. */
class ErrorMapper(private val context: Context) {

    fun mapError(throwable: Throwable): AuthException = when (throwable) {
        is AuthException -> throwable
        is IOException -> build(AuthErrorCode.ERROR_NO_INTERNET_CONNECTION, R.string.trinity_mirror_error_no_connection, throwable)
        else -> serverError(throwable) ?: build(AuthErrorCode.UNEXPECTED_ERROR, R.string.trinity_mirror_error_generic_error, throwable)
    }

    private fun serverError(throwable: Throwable): AuthException? {
        // The exception message is treated as a JSON body. A null message, non-JSON text or a
        // parse failure gives null, and so does an error code of 0.
        val response = runCatching { Gson().fromJson(throwable.message, LoginRadiusErrorResponse::class.java) }.getOrNull()
            ?.takeIf { it.errorCode != 0 } ?: return null
        // field names the form input that the error belongs to. Codes not listed still keep the
        // server's description and code, under UNEXPECTED_ERROR. For example, 1048 gives
        // ERROR_INVALID_LOGIN_OR_PASSWORD tied to "password".
        val (code, field) = when (response.errorCode) {
            1048 -> AuthErrorCode.ERROR_INVALID_LOGIN_OR_PASSWORD to "password"
            970 -> AuthErrorCode.EMAIL_IS_NOT_VERIFIED to "email"
            936 -> AuthErrorCode.ACCOUNT_ALREADY_EXIST to "email"
            1024 -> AuthErrorCode.ERROR_EMAIL_NOT_EXIST to "email"
            974 -> AuthErrorCode.INVALID_EMAIL_VERIFICATION_LINK to null
            975 -> AuthErrorCode.EXPIRED_TOKEN to null
            905, 906 -> AuthErrorCode.EXPIRED_TOKEN to null
            1017 -> AuthErrorCode.EMAIL_ALREADY_VERIFIED to "email"
            938 -> AuthErrorCode.MISSED_REQUIRED_PARAM to null
            else -> AuthErrorCode.UNEXPECTED_ERROR to null
        }
        return AuthException.AuthExceptionBuilder(code)
            .addLabel(response.description)
            .apply { if (field != null) addFieldRelated(field) }
            .setServerErrorCode(response.errorCode)
            .setServerResponse(throwable.message)
            .setThrowable(throwable)
            .build()
    }

    /**
     * Used only for errors without a server body; the label is the resource string in the
     * context's locale.
     */
    private fun build(code: AuthErrorCode, label: Int, throwable: Throwable) =
        AuthException.AuthExceptionBuilder(code)
            .addLabel(context.getString(label))
            .setThrowable(throwable)
            .build()
}
