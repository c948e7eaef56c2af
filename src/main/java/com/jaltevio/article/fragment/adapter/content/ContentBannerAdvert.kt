/*
 * Data-free Content item tagged with a fixed string; its Parcel form is just the int 1.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class ContentBannerAdvert : Content("article-detail-ad-banner") {
    /**
     * Zero means the parcelled form holds no file descriptors.
     */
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
    class ParcelCreator : Parcelable.Creator<ContentBannerAdvert> {
        override fun createFromParcel(parcel: Parcel): ContentBannerAdvert {
            // Skips over the written int, then builds a new instance because there is no state to
            // restore.
            parcel.readInt()
            return ContentBannerAdvert()
        }
        override fun newArray(size: Int): Array<ContentBannerAdvert?> {
            return arrayOfNulls(size)
        }
    }
}
