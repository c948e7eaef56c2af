/*
 * Wraps the count reply, a single total field, for getCommentsCount.
 */
package com.jaltevio.comments.data.remote

import androidx.annotation.Keep

@Keep
data class VfCommentsCountResponse(val total: Int)
