/*
 * Content item of four strings that flattens itself to a Parcel and rebuilds from one in the same
 * field order.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class EmbeddedContent(
    override val id: String,
    val label: String,
    val title: String,
    val url: String
) : Content(id) {

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the reads in CREATOR, because a Parcel is read back by
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)
        writeString(title)
        writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmbeddedContent> = object : Parcelable.Creator<EmbeddedContent> {
            // Throws if any string reads back as null.
            override fun createFromParcel(parcel: Parcel) = EmbeddedContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<EmbeddedContent?> = arrayOfNulls(size)
        }
    }
}
