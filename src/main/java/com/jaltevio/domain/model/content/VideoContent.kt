/*
 * Carries a video's metadata and an optional lead image through an Android Parcel. Eight fields
 * are written in a fixed order, followed by an int flag and, when an image is present, the image's
 * own parcelled form. createFromParcel reads the same sequence back, and four of the private
 * fields are exposed through explicit getters.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class VideoContent(
    override val id: String,
    val title: String,
    val videoId: String,
    private val subType: String,
    private val caption: String,
    private val duration: Int,
    private val brandSafety: String,
    private val url: String,
    private val leadMedia: ImageContent?
) : Content(id) {

    fun getDuration(): Int = duration
    fun getLeadMedia(): ImageContent? = leadMedia
    fun getSubType(): String = subType
    fun getUrl(): String = url

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(videoId)
        dest.writeString(subType)
        dest.writeString(caption)
        dest.writeInt(duration)
        dest.writeString(brandSafety)
        dest.writeString(url)
        // The flag tells the reader whether image data follows: a null image writes only 0, while
        // a present image writes 1 followed by its own fields.
        if (leadMedia == null) {
            dest.writeInt(0) // Wir schreiben einen Int als Flag
        } else {
            dest.writeInt(1)
            leadMedia.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoContent> {
        /**
         * The final argument reads the flag: 0 gives null, and any other value parses an
         * ImageContent from the bytes that follow.
         */
        override fun createFromParcel(parcel: Parcel): VideoContent {
            return VideoContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, // subtype
                parcel.readString()!!, // caption
                parcel.readInt(),
                parcel.readString()!!, // brandsafe
                parcel.readString()!!, // url
                if (parcel.readInt() == 0) null else ImageContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoContent?> {
            return arrayOfNulls(size)
        }
    }
}
