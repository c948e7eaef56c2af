/*
 * Carries a paragraph's id and body text through an Android Parcel as two strings, which
 * createFromParcel reads back in the order written.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class ParagraphContent(
    override val id: String,
    val body: String
) : Content(id) {

    override fun describeContents(): Int = 0

    /**
     * The order here, id then body, is the contract that createFromParcel relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(body)
    }

    companion object CREATOR : Parcelable.Creator<ParagraphContent> {
        override fun createFromParcel(parcel: Parcel): ParagraphContent {
            return ParagraphContent(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ParagraphContent?> {
            return arrayOfNulls(size)
        }
    }
}
