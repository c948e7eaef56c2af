package com.jaltevio.article.fragment.adapter.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

/** The row that shows the whole article in a web view, when its content blocks can't be shown natively. */
class WebContent : Content("article-detail-web") {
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

    class ParcelCreator : Parcelable.Creator<WebContent> {
        override fun createFromParcel(parcel: Parcel): WebContent {
            parcel.readInt()
            return WebContent()
        }

        override fun newArray(size: Int): Array<WebContent?> {
            return arrayOfNulls(size)
        }
    }
}
