/*
 * The login request body sends the access token; the property name is the JSON key.
 */
package com.jaltevio.comments.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ViafouraUserLoginRequestBody(val access_token: String)
