/*
 * Pairs a text string with start and end indices, also handing the indices to IndexRange, and
 * makes the value Parcelable. The parcel order is text, then start, then end, and
 * HashtagEntityCreator reads them back in that same order.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class HashtagEntity(val text: String, val start: Int, val end: Int) : IndexRange(start, end), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeInt(this.start)
        dest.writeInt(this.end)
    }

    class HashtagEntityCreator : Parcelable.Creator<HashtagEntity> {

        /**
         * Reads must follow the write order exactly, because a swap would put each value into the
         * wrong field.
         */
        override fun createFromParcel(parcel: Parcel): HashtagEntity {
            return HashtagEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(i: Int): Array<HashtagEntity?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HashtagEntity> = HashtagEntityCreator()
    }
}
