/*
 * Content item without fields for the fixed string passed to Content; its parcel holds a single
 * constant int.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class TaboolaFeedTitleContent : Content("article-detail-taboola-feed-title") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 1 has no meaning of its own; createFromParcel reads exactly this one int so the
        // parcel position stays in step.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<TaboolaFeedTitleContent> {
        override fun createFromParcel(parcel: Parcel): TaboolaFeedTitleContent {
            // Reads and discards the int, then returns a new instance since no state was stored.
            parcel.readInt()
            return TaboolaFeedTitleContent()
        }
        override fun newArray(size: Int): Array<TaboolaFeedTitleContent?> {
            return arrayOfNulls(size)
        }
    }
}
