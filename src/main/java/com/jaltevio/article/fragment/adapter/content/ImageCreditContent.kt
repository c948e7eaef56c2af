/*
 * Carries an optional credit string, which is all the parcel stores; as a data class, two
 * instances are equal when their credit text matches.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

data class ImageCreditContent(val creditText: String?) : Content("article-detail-image-credit") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.creditText)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ImageCreditContent> {
        override fun createFromParcel(parcel: Parcel): ImageCreditContent {
            // A null written by writeString comes back as null from readString, so a missing
            // credit survives the round trip.
            return ImageCreditContent(parcel.readString())
        }
        override fun newArray(size: Int): Array<ImageCreditContent?> {
            return arrayOfNulls(size)
        }
    }
}
