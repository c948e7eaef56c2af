/*
 * Holds no data beyond the fixed string given to Content, so parcelling it needs only one constant
 * value.
 */
package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

class BottomActionBarContent : Content("article-bottom-actionbar-element") {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value 1 carries no meaning; createFromParcel reads it back and ignores it.
        dest.writeInt(1)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as the Parcelable mechanism expects.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BottomActionBarContent> {
        override fun createFromParcel(parcel: Parcel): BottomActionBarContent {
            parcel.readInt()
            return BottomActionBarContent()
        }

        override fun newArray(size: Int): Array<BottomActionBarContent?> {
            return arrayOfNulls(size)
        }
    }
}
