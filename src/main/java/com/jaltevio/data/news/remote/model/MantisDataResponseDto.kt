/*
 * Models a response whose result stays an untyped Gson JsonArray, alongside request id and
 * processing time.
 */
package com.jaltevio.data.news.remote.model

import com.google.gson.JsonArray
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MantisDataResponseDto(
    val awsRequestId: String,
    val processTime: String,
    val result: JsonArray
)
