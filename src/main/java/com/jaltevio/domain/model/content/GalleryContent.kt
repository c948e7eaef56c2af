/*
 * Gallery content with an optional lead image and an ordered image list. It is parcelled as a flag
 * followed by the lead image, then a count followed by the list.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class GalleryContent(
    override val id: String,
    val title: String,
    val leadMedia:  ImageContent?,
    val images: List<ImageContent>
) : Content(id) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        if (leadMedia != null) {
            writeInt(1)
            leadMedia.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        // The size is written first so the reader knows how many images to read. An empty list
        // writes just 0.
        writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GalleryContent> = object : Parcelable.Creator<GalleryContent> {
            override fun createFromParcel(parcel: Parcel): GalleryContent {
                val id = parcel.readString()!!
                val title = parcel.readString()!!
                val leadMedia = if (parcel.readInt() == 0) null else ImageContent.CREATOR.createFromParcel(parcel)
                // This must be read after the lead image, mirroring the write order. For example,
                // a count of 3 leads to three ImageContent reads.
                val listSize = parcel.readInt()
                // Images come back in the order they were written.
                val imageList = ArrayList<ImageContent>(listSize).apply {
                    repeat(listSize) { add(ImageContent.CREATOR.createFromParcel(parcel)) }
                }

                return GalleryContent(id, title, leadMedia, imageList)
            }

            override fun newArray(size: Int): Array<GalleryContent?> = arrayOfNulls(size)
        }
    }
}
