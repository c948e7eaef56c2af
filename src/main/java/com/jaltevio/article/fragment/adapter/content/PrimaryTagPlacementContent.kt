/*
 * Content item with no state of its own; its only identity is the fixed string given to Content,
 * and it is parcelled as one unused int.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class PrimaryTagPlacementContent: Content("primary-tag-placement") {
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

    class ParcelCreator : Parcelable.Creator<PrimaryTagPlacementContent> {
        override fun createFromParcel(parcel: Parcel): PrimaryTagPlacementContent {
            // Consumed to match the int from writeToParcel, then a new object is returned.
            parcel.readInt()
            return PrimaryTagPlacementContent()
        }

        override fun newArray(size: Int): Array<PrimaryTagPlacementContent?> {
            return arrayOfNulls(size)
        }
    }
}
