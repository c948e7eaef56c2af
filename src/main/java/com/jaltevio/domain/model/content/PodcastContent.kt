/*
 * Carries a podcast episode's id, media url, text details, duration and publish date through an
 * Android Parcel. writeToParcel writes seven strings and one int in a fixed sequence, and
 * createFromParcel rebuilds the object by reading that same sequence.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class PodcastContent(
    override val id: String,
    val podcastUrl: String,
    val title: String,
    val description: String,
    val episodeImage: String,
    val duration: Int,
    val category: String,
    val publishedDate: String
) : Content(id) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(podcastUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(episodeImage)
        // The int sits between string fields, so any reordering here must be mirrored in
        // createFromParcel, or the later fields will read the wrong bytes.
        dest.writeInt(duration)
        dest.writeString(category)
        dest.writeString(publishedDate)
    }

    companion object CREATOR : Parcelable.Creator<PodcastContent> {
        override fun createFromParcel(parcel: Parcel): PodcastContent {
            return PodcastContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PodcastContent?> {
            return arrayOfNulls(size)
        }
    }
}
