/*
 * Content item with no fields of its own; parcelling round-trips a single unused int and yields an
 * equivalent new object.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class BottomSpacingContent : Content("article-detail-bottom-spacing") {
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
    class ParcelCreator : Parcelable.Creator<BottomSpacingContent> {
        override fun createFromParcel(parcel: Parcel): BottomSpacingContent {
            // The int must still be read even though it is discarded, since writeToParcel wrote it
            // and it has to be consumed.
            parcel.readInt()
            return BottomSpacingContent()
        }
        override fun newArray(size: Int): Array<BottomSpacingContent?> {
            return arrayOfNulls(size)
        }
    }
}
