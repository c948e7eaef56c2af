/*
 * Content item that stores nothing but the fixed string passed to Content, so writing and reading
 * it each touch a single int.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class NotificationsPlacementContent : Content("notifications-placement") {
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

    class ParcelCreator : Parcelable.Creator<NotificationsPlacementContent> {
        override fun createFromParcel(parcel: Parcel): NotificationsPlacementContent {
            parcel.readInt()
            // The value read is not checked; any int there yields the same fresh instance.
            return NotificationsPlacementContent()
        }
        override fun newArray(size: Int): Array<NotificationsPlacementContent?> {
            return arrayOfNulls(size)
        }
    }
}
