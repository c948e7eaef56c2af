/*
 * Stateless Content item for the fixed string passed to Content; writeToParcel and
 * createFromParcel form a matched pair around one constant int.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class ContentExtraMpuAdvert : Content("article-detail-extra-mpu") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<ContentExtraMpuAdvert> {
        override fun createFromParcel(parcel: Parcel): ContentExtraMpuAdvert {
            parcel.readInt()
            return ContentExtraMpuAdvert()
        }
        override fun newArray(size: Int): Array<ContentExtraMpuAdvert?> {
            // Creates an array of the requested size with every slot null, for Parcel's array
            // reads.
            return arrayOfNulls(size)
        }
    }
}
