/*
 * Content item keyed by an int id; the string passed to Content embeds the id, and the id is the
 * only value parcelled.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

/**
 * For example, itemId 3 gives "article-detail-taboola-feed-item-3"; as a data class, equality
 * compares itemId.
 */
data class TaboolaFeedItemContent(private val itemId: Int) : Content("article-detail-taboola-feed-item-$itemId") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TaboolaFeedItemContent> {
        override fun createFromParcel(parcel: Parcel): TaboolaFeedItemContent {
            // The int read is the id that was written, so the rebuilt item gets the same string.
            return TaboolaFeedItemContent(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TaboolaFeedItemContent?> {
            return arrayOfNulls(size)
        }
    }
}
