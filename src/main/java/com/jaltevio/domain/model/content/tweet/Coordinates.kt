/*
 * Holds a longitude, a latitude and a type string and makes them Parcelable. writeToParcel and
 * CoordinatesCreator must agree on the field order: longitude, then latitude, then type.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class Coordinates(
        private val longitude: Double,
        private val latitude: Double,
        private val type: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, so the creator can pass each read straight into the
     * matching argument.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(this.longitude)
        dest.writeDouble(this.latitude)
        dest.writeString(this.type)
    }

    class CoordinatesCreator : Parcelable.Creator<Coordinates> {

        override fun createFromParcel(parcel: Parcel): Coordinates {
            // The !! holds for parcels written above, because type is a non-null String.
            return Coordinates(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<Coordinates?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Coordinates> = CoordinatesCreator()
    }
}
