/*
 * Parcelable record of a list position and the item type there, so it fits in a Bundle.
 */
package com.jaltevio.topic.ui.homefeed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScrollState(val type: Type, val position: Int) : Parcelable {
    @Parcelize
    enum class Type : Parcelable {
        ARTICLE,
        TOPIC,
        OTHER
    }
}
