/*
 * Marks the WhatsApp placement row by its content key; it carries no data, so its parcel holds one
 * int that reading skips.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class WhatsAppPlacementContent : Content("whats-app-placement") {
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

    class ParcelCreator : Parcelable.Creator<WhatsAppPlacementContent> {
        override fun createFromParcel(parcel: Parcel): WhatsAppPlacementContent {
            // Reading the int keeps the parcel position in step with writeToParcel.
            parcel.readInt()
            return WhatsAppPlacementContent()
        }
        override fun newArray(size: Int): Array<WhatsAppPlacementContent?> {
            return arrayOfNulls(size)
        }
    }
}
