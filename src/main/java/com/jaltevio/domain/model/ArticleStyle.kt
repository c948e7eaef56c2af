/*
 * Lists article display styles; each constant is parcelled by its name and rebuilt with valueOf.
 */
package com.jaltevio.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class ArticleStyle : Parcelable {
    None, TopicalOne, TopicalTwo, TopicalThree, TopicalFour, TopicalFive;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the name rather than the ordinal keeps a parcel tied to the constant's name, not
        // its position in the list.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ArticleStyle> {
        override fun createFromParcel(parcel: Parcel): ArticleStyle {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and !!
            // throws on a null string.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArticleStyle?> {
            return arrayOfNulls(size)
        }
    }
}
