/*
 * Image metadata with defaults of empty strings and zero sizes. It is parcelled as five strings
 * and two ints, interleaved in declaration order.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class ImageContent(
    override val id: String,
    val caption: String = "",
    val imageCredit: String = "",
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0,
    val templateUrl: String = ""
) : Content(id) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(caption)
        writeString(imageCredit)
        // Height and width sit between strings, so the reads in CREATOR must follow this exact
        // interleaving.
        writeInt(height)
        writeString(url)
        writeInt(width)
        writeString(templateUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageContent> {
            // Other content types call this creator partway through a parcel to read nested
            // images. It must therefore consume exactly the seven values written above.
            override fun createFromParcel(parcel: Parcel) = ImageContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageContent?>(size)
        }
    }
}
