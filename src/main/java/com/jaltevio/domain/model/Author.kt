/*
 * Parcelable author model. hasValidId accepts only IDs that parse as positive longs.
 */
package com.jaltevio.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Author(
    val authorId: String,
    val authorName: String,
    val authorImageUrl: String? = null,
    val jobTitle: String? = null,
    val authorBio: String? = null,
    var isFollowed: Boolean = false,
    val orderIndex: Long = -1,
) : Parcelable {

    /**
     * A non-numeric ID such as "abc" maps to 0 and fails, as do "0" and "-5".
     */
    fun hasValidId(): Boolean = (authorId.toLongOrNull() ?: 0) > 0
}
