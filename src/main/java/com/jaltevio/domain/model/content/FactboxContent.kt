/*
 * Fact box content with sponsorship strings and an optional lead image, written to and read from a
 * Parcel in one fixed order.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class FactboxContent(
    override val id: String,
    val title: String,
    val body: String,
    val isCommercial: Boolean,
    val sponsorshipName: String,
    val sponsorshipType: String,
    val sponsorshipUrl: String,
    val leadMedia: ImageContent?
) : Content(id) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(body)
        // The boolean is stored as an int: 1 for true and 0 for false. It is read back as true for
        // any nonzero value.
        writeInt(if (isCommercial) 1 else 0)
        writeString(sponsorshipName)
        writeString(sponsorshipType)
        writeString(sponsorshipUrl)
        // An int flag comes before the optional image so the reader knows whether image fields
        // follow. For example, a null image writes just 0.
        if (leadMedia != null) {
            writeInt(1)
            leadMedia.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FactboxContent> = object : Parcelable.Creator<FactboxContent> {
            override fun createFromParcel(parcel: Parcel) = FactboxContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ImageContent.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<FactboxContent?> = arrayOfNulls(size)
        }
    }
}
