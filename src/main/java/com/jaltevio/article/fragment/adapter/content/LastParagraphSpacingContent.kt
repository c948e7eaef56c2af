/*
 * Content item with no state beyond the fixed string passed to Content; it is parcelled as one
 * constant int, written and then consumed on read.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class LastParagraphSpacingContent : Content("article-detail-last-paragraph-spacing") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int keeps the write and read sides symmetric; dropping it here means the readInt in
        // createFromParcel must go too.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<LastParagraphSpacingContent> {
        override fun createFromParcel(parcel: Parcel): LastParagraphSpacingContent {
            parcel.readInt()
            return LastParagraphSpacingContent()
        }
        override fun newArray(size: Int): Array<LastParagraphSpacingContent?> {
            return arrayOfNulls(size)
        }
    }
}
