/*
 * Lists the playback stages of text-to-speech and makes them Parcelable by writing each constant's
 * name and restoring it by that name.
 */
package com.jaltevio.domain.model.textToSpeech

import android.os.Parcel
import android.os.Parcelable

enum class TextToSpeechState: Parcelable {
    // Not yet initialized
    Init,
    // Text to speech processing requested
    Requested,
    // audio player started
    Playing,
    // audio player paused
    Paused;
    override fun describeContents(): Int =  0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class TextToSpeechStateCreator:
        Parcelable.Creator<TextToSpeechState> {
        override fun createFromParcel(parcel: Parcel): TextToSpeechState =
            TextToSpeechState.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<TextToSpeechState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextToSpeechState> = TextToSpeechStateCreator()
    }

}
