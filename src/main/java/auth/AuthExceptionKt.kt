/*
 * Logs an AuthException, passing only its string form when there is no internet connection.
 */
package auth

import com.jaltevio.domain.model.auth.AuthException
import logging.Logger

fun AuthException.logAuthException() =
    when (isNoInternetConnection()) {
        true -> Logger.logAuthException(this.toString())
        else -> Logger.logAuthException(this)
    }
