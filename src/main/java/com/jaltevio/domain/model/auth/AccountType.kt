/*
 * Lists the account kinds as singleton subtypes that can be put in a Parcel. Each subtype writes
 * one placeholder int, and its CREATOR reads that int back and returns the same singleton, so
 * identity survives a round trip.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when over AccountType can cover all five subtypes without an else branch.
 */
sealed class AccountType : Parcelable {

    object EMAIL: AccountType() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Every subtype writes the same value 1, so the parcel data alone does not say which
            // kind it was. The subtype is decided by which CREATOR reads it.
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<EMAIL> = object : Parcelable.Creator<EMAIL> {
            override fun createFromParcel(source: Parcel): EMAIL {
                // This read must stay paired with the single writeInt. Otherwise later values in a
                // shared parcel would be read from the wrong position.
                source.readInt() // dummy
                return EMAIL
            }
            override fun newArray(size: Int) = arrayOfNulls<EMAIL>(size)
        }
    }
    object FACEBOOK: AccountType() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<FACEBOOK> = object : Parcelable.Creator<FACEBOOK> {
            override fun createFromParcel(source: Parcel): FACEBOOK {
                source.readInt() // dummy
                return FACEBOOK
            }
            override fun newArray(size: Int) = arrayOfNulls<FACEBOOK>(size)
        }
    }

    object GOOGLE: AccountType() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<GOOGLE> = object : Parcelable.Creator<GOOGLE> {
            override fun createFromParcel(source: Parcel): GOOGLE {
                source.readInt() // dummy
                return GOOGLE
            }
            override fun newArray(size: Int) = arrayOfNulls<GOOGLE>(size)
        }
    }

    object APPLE: AccountType() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<APPLE> = object : Parcelable.Creator<APPLE> {
            override fun createFromParcel(source: Parcel): APPLE {
                source.readInt() // dummy
                return APPLE
            }
            override fun newArray(size: Int) = arrayOfNulls<APPLE>(size)
        }
    }

    object TWITTER: AccountType() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<TWITTER> = object : Parcelable.Creator<TWITTER> {
            override fun createFromParcel(source: Parcel): TWITTER {
                source.readInt() // dummy
                return TWITTER
            }
            override fun newArray(size: Int) = arrayOfNulls<TWITTER>(size)
        }
    }

    /**
     * This empty companion gives a receiver for extension functions declared on
     * AccountType.Companion.
     */
    companion object
}
