/*
 * A dataless content item keyed "article-detail-comments" that parcels itself as one int, which
 * the nested creator reads and discards before building a fresh instance.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class CommentCountContent : Content("article-detail-comments") {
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
    class ParcelCreator : Parcelable.Creator<CommentCountContent> {
        override fun createFromParcel(parcel: Parcel): CommentCountContent {
            // Consumes the int written by writeToParcel so the parcel position stays aligned for
            // whatever follows.
            parcel.readInt()
            return CommentCountContent()
        }
        override fun newArray(size: Int): Array<CommentCountContent?> {
            return arrayOfNulls(size)
        }
    }
}
