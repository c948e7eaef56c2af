/*
 * Stateless Content item for the fixed string given to Content; a Parcel holds only one constant
 * int for it.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class LoadingContent : Content("article-detail-loading") {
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
    class ParcelCreator : Parcelable.Creator<LoadingContent> {
        override fun createFromParcel(parcel: Parcel): LoadingContent {
            // The int is read and dropped; a new instance is enough because nothing else was
            // stored.
            parcel.readInt()
            return LoadingContent()
        }
        override fun newArray(size: Int): Array<LoadingContent?> {
            return arrayOfNulls(size)
        }
    }
}
