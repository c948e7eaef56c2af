/*
 * Wraps another Content item and parcels it by nesting that item's own parcelled form inside this
 * one.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class LeadContent(val content: Content) : Content("article-detail-lead") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(content, flags)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LeadContent> {
        override fun createFromParcel(parcel: Parcel): LeadContent {
            return LeadContent(
                parcel.readParcelable(LeadContent::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LeadContent?> {
            return arrayOfNulls(size)
        }
    }
}
