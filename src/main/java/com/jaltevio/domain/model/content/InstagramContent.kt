/*
 * Content item carrying an id and an HTML string, both written to and read back from a Parcel in
 * that order.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class InstagramContent(
    override val id: String,
    val instagramHtml: String
) : Content(id) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(instagramHtml)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InstagramContent> = object : Parcelable.Creator<InstagramContent> {
            // Reads the id before the HTML to match writeToParcel. A null string in either place
            // makes the assertion throw.
            override fun createFromParcel(parcel: Parcel): InstagramContent {
                val id = parcel.readString()!!
                val instagramHtml = parcel.readString()!!

                return InstagramContent(id, instagramHtml)
            }

            override fun newArray(size: Int): Array<InstagramContent?> = arrayOfNulls(size)
        }
    }
}
