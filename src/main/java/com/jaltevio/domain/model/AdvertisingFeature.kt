/*
 * Holds an advertiser's name and image URL in a data class that can travel in Android Parcels,
 * writing and reading its two nullable strings by hand.
 */
package com.jaltevio.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdvertisingFeature(
    val companyName: String?,
    val companyImageUrl: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(companyName)
        dest.writeString(companyImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvertisingFeature> {
        override fun createFromParcel(parcel: Parcel): AdvertisingFeature {
            // Reads must match writeToParcel's order, name then image URL; swapping either side
            // would put each value in the other field.
            return AdvertisingFeature(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AdvertisingFeature?> {
            return arrayOfNulls(size)
        }
    }

}
