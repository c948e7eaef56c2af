/*
 * Tweet user that implements Parcelable by hand. writeToParcel writes the four nullable strings in
 * a fixed order, and UserCreator reads them back in that same order, so both sides must change
 * together or the fields shift.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class User(
    val name: String? = null,
    val screenName: String? = null,
    val profileImageUrl: String? = null,
    val profileImageUrlHttps: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(screenName)
        dest.writeString(profileImageUrl)
        dest.writeString(profileImageUrlHttps)
    }

    class UserCreator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User =
            User(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
}
