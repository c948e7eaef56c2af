/*
 * Bundles an article, an optional topic and its video content into one Parcelable; writeToParcel
 * writes the three values in a fixed order and VideoInputCreator reads them back in that same
 * order.
 */
package com.jaltevio.video.util

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.Topic
import com.jaltevio.domain.model.content.VideoContent

/**
 * Wrapper around Video input.
 */
data class VideoInput(val articleUi: ArticleUi, val topic: Topic?, val content: VideoContent) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(articleUi, flags)
        dest.writeParcelable(topic, flags)
        dest.writeParcelable(content, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInput> = VideoInputCreator()
    }

    class VideoInputCreator : Parcelable.Creator<VideoInput> {
        /**
         * Reads must follow the write order; article and content are asserted non-null, so a
         * parcel missing either throws, while topic may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = VideoInput(
            parcel.readParcelable(VideoInput::class.java.classLoader)!!,
            parcel.readParcelable(VideoInput::class.java.classLoader),
            parcel.readParcelable(VideoInput::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoInput>(size)
    }
}
