/*
 * Content item whose only identity is the fixed string handed to Content, so its parcel payload is
 * a single constant int.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class ContentTeadsAdvert : Content("article-detail-teads-advert") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Whatever is written here must be read back in the same order in createFromParcel, which
        // reads exactly one int.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<ContentTeadsAdvert> {
        override fun createFromParcel(parcel: Parcel): ContentTeadsAdvert {
            parcel.readInt()
            return ContentTeadsAdvert()
        }
        override fun newArray(size: Int): Array<ContentTeadsAdvert?> {
            return arrayOfNulls(size)
        }
    }
}
