/*
 * Carries a live event's id and url through an Android Parcel as two strings, which
 * createFromParcel reads back in the same order.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class LiveEventContent(
    override val id: String,
    val url: String
) : Content(id) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<LiveEventContent> {
        /**
         * Reads id first, then url; a null string from the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): LiveEventContent {
            return LiveEventContent(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveEventContent?> {
            return arrayOfNulls(size)
        }
    }
}
