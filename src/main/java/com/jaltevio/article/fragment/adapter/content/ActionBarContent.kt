/*
 * Stateless Content item with a fixed string; it writes one constant int to a Parcel and is
 * rebuilt as a new instance on read.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class ActionBarContent : Content("article-actionbar-element") {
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

    class ParcelCreator : Parcelable.Creator<ActionBarContent> {
        override fun createFromParcel(parcel: Parcel): ActionBarContent {
            // Consumes the int written in writeToParcel so that later reads from the same parcel
            // stay aligned.
            parcel.readInt()
            return ActionBarContent()
        }

        override fun newArray(size: Int): Array<ActionBarContent?> {
            return arrayOfNulls(size)
        }
    }
}
