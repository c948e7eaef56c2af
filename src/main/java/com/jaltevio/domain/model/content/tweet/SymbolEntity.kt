/*
 * Holds a text string with start and end indices, handing the indices to IndexRange, and makes the
 * value Parcelable. The parcel order is text, start, end, and SymbolEntityCreator reads them back
 * in that order.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class SymbolEntity(text: String, val start: Int, val end: Int) : IndexRange(start, end), Parcelable {
    val text: String = text

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeInt(this.start)
        dest.writeInt(this.end)
    }

    class SymbolEntityCreator : Parcelable.Creator<SymbolEntity> {


        /**
         * The arguments consume the parcel in write order. The !! holds because text is always
         * written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): SymbolEntity {
            return SymbolEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<SymbolEntity?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SymbolEntity> = SymbolEntityCreator()
    }
}
