/*
 * Wraps a failure as a Throwable tagged by kind, with an HTTP status that is -1 when absent and an
 * optional parsed error body.
 */
package com.jaltevio.domain.model.comments

import androidx.annotation.Keep

@Keep
data class ViafouraApiException(
    val type: ViafouraApiExceptionType,
    override val message: String,
    val httpCode: Int = -1,
    val apiError: ViafouraApiError? = null
) : Throwable(message) {

    enum class ViafouraApiExceptionType {
        Network,
        Http,
        Runtime
    }
}
