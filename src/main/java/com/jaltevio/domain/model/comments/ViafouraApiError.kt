/*
 * Deserializable model whose only field is read from the "error" key.
 */
package com.jaltevio.domain.model.comments

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class ViafouraApiError(@SerialName("error") val error: String)
