/*
 * Pairs a container id with its comment count as plain data.
 */
package com.jaltevio.comments.data.remote

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class VfBulkCommentsCountResponse(
    val containerId: String,
    val commentCount: Int,
)
