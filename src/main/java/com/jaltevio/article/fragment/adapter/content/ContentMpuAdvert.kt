/*
 * Content item with no fields; it crosses a Parcel as one ignored int and is recreated with the
 * no-argument constructor.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class ContentMpuAdvert : Content("article-detail-mpu") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        /**
         * Without JvmField, Kotlin would keep CREATOR private behind the companion object, and
         * Android could not find it.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<ContentMpuAdvert> {
        override fun createFromParcel(parcel: Parcel): ContentMpuAdvert {
            parcel.readInt()
            return ContentMpuAdvert()
        }
        override fun newArray(size: Int): Array<ContentMpuAdvert?> {
            return arrayOfNulls(size)
        }
    }
}
