package com.jaltevio.comments.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the response from a content container request.
 *
 * @param contentContainerUuid The UUID of the content container.
 * @param container The container of the response, that hold any custom settings ex: maximum_content_length, expiry_time.
 */
@Keep
@Serializable
data class ViafouraContentContainerResponse(
    @SerialName("content_container_uuid")
    val contentContainerUuid: String,
    val container: Container = Container(),
) {
    /**
     * Represents the container in the content container response.
     * Example:
     * {
     * "container": { "settings": {"maximum_content_length": 500, "expiry_time": 1719407693633 } }
     * }
     *
     * @param settings The settings of the container ex: maximum_content_length, expiry_time.
     */
    @Keep
    @Serializable
    data class Container(
        val settings: Settings = Settings(),
    ) {
        companion object
    }

    /**
     * Represents the settings in the container.
     * Example: {"maximum_content_length": 500, "expiry_time": 1719407693633 }
     *
     * @param maximumContentLength The maximum content length allowed for posts. Default is 0 if not provided.
     * @param expiryTime The expiry time for the content container in milliseconds.
     */
    @Keep
    @Serializable
    data class Settings(
        @SerialName("maximum_content_length")
        val maximumContentLength: Long = 0,
        @SerialName("expiry_time")
        val expiryTime: Long? = null,
    ) {
        companion object
    }

    companion object
}
