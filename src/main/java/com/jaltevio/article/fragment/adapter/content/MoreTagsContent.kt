/*
 * Content item without fields, parcelled as a lone int that is read and ignored when the item is
 * recreated.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class MoreTagsContent : Content("article-detail-more-tags") {
    /**
     * Returns 0 since nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        /**
         * Must be a public static field named CREATOR for Android to rebuild the item from a
         * Parcel.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<MoreTagsContent> {
        override fun createFromParcel(parcel: Parcel): MoreTagsContent {
            parcel.readInt()
            return MoreTagsContent()
        }
        override fun newArray(size: Int): Array<MoreTagsContent?> {
            return arrayOfNulls(size)
        }
    }
}
