/*
 * Parcelable tag with a numeric id, a name, a follow flag and an order index that defaults to -1.
 */
package com.jaltevio.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tag(
    val id: Int,
    val name: String,
    val isFollowed: Boolean = false,
    val orderIndex: Long = -1,
) : Parcelable
