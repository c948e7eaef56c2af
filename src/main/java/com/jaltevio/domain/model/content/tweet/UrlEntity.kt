/*
 * A URL entity with its raw, expanded and display forms plus the start and end indices it spans,
 * which it also passes to IndexRange. It writes its fields in a fixed order, and UrlEntityCreator
 * reads them back in that same order.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

open class UrlEntity(
    val url: String,
    val expandedUrl: String?,
    val displayUrl: String?,
    open val start: Int,
    open val end: Int
) : IndexRange(start, end), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(expandedUrl)
        writeString(displayUrl)
        writeInt(start)
        writeInt(end)
    }

    class UrlEntityCreator : Parcelable.Creator<UrlEntity> {
        override fun createFromParcel(parcel: Parcel): UrlEntity? {
            return UrlEntity(
                url = parcel.readString()!!,
                expandedUrl = parcel.readString(),
                displayUrl = parcel.readString(),
                start = parcel.readInt(),
                end = parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<UrlEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UrlEntity.UrlEntityCreator()
    }
}
