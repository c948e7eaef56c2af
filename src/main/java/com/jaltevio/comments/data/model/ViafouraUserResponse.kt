/*
 * A user reply wraps the user under result. Only uuid is required; id defaults to zero and name to
 * an empty string.
 */
package com.jaltevio.comments.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ViafouraUserResponse(val result: ViafouraUser)

@Keep
@Serializable
data class ViafouraUser(val id: Long = 0, val uuid: String, val name: String = "")
