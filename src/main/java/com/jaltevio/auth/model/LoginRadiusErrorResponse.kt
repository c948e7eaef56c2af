/*
 * Gson maps an error body's capitalized JSON keys onto this class and its nested per-field Error
 * list.
 */
package com.jaltevio.auth.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoginRadiusErrorResponse(
    @SerializedName("Description")
    val description: String,
    @SerializedName("ErrorCode")
    val errorCode: Int,
    @SerializedName("Message")
    val message: String,
    @SerializedName("IsProviderError")
    val isProviderError: Boolean,
    @SerializedName("ProviderErrorResponse")
    val providerErrorResponse: String?,
    @SerializedName("Errors")
    val errors: List<Error>?
) {
    /**
     * Each entry pairs a field name with its error message.
     */
    @Keep
    data class Error(
        @SerializedName("FieldName")
        val fieldName: String,
        @SerializedName("ErrorMessage")
        val errorMessage: String
    )
}
