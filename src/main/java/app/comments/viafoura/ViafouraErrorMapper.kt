/*
 * Turns any Throwable from a Viafoura call into a ViafouraApiException of type Network, Http or
 * Runtime. IOException is checked first, and any type that matches neither branch falls to
 * Runtime. When the throwable has no message, a fixed fallback text is used.
 */
package app.comments.viafoura

import app.network.RetrofitFactory
import com.jaltevio.domain.model.comments.ViafouraApiError
import com.jaltevio.domain.model.comments.ViafouraApiException
import com.jaltevio.domain.model.comments.ViafouraApiException.ViafouraApiExceptionType
import java.io.IOException
import logging.Logger
import retrofit2.HttpException

fun Throwable.toApiException(): ViafouraApiException {
    return mapException()
}

private fun Throwable.mapException(): ViafouraApiException {
    return when (this) {
        is IOException -> {
            ViafouraApiException(
                type = ViafouraApiExceptionType.Network,
                message = this.message ?: "network error"
            )
        }

        is HttpException -> {
            // For an HTTP error, the error body is read as a string and parsed with the shared
            // Json instance into ViafouraApiError; with no error body, apiError is null.
            ViafouraApiException(
                type = ViafouraApiExceptionType.Http,
                message = message(),
                httpCode = code(),
                apiError = response()?.errorBody()?.string()?.let { msg ->
                    Logger.tag("Comments").debug("deserialize msg $msg")
                    try {
                        RetrofitFactory.json.decodeFromString<ViafouraApiError>(msg)
                    } catch (e: IllegalArgumentException) {
                        Logger.tag("Comments").debug("deserialize msg ${e.message}")
                        null
                    }
                }
            )
        }

        else -> ViafouraApiException(
            type = ViafouraApiExceptionType.Runtime,
            message = this.message ?: "runtime error"
        )
    }
}
