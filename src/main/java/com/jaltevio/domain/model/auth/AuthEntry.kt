/*
 * Holds the auth entry kinds as parcelable sealed subtypes. The two data objects write a
 * placeholder int and return their singleton, while the two data classes parcel their single email
 * string.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

sealed class AuthEntry : Parcelable {
    /**
     * As a data object, its toString prints LoginEmail instead of a hash-based name.
     */
    data object LoginEmail : AuthEntry() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<LoginEmail> = object : Parcelable.Creator<LoginEmail> {
            override fun createFromParcel(source: Parcel): LoginEmail {
                // Discards the placeholder written by writeToParcel and returns the existing
                // instance rather than a new one.
                source.readInt() // dummy
                return LoginEmail
            }
            override fun newArray(size: Int) = arrayOfNulls<LoginEmail>(size)
        }
    }
    data object Default : AuthEntry() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        @JvmField val CREATOR: Parcelable.Creator<Default> = object : Parcelable.Creator<Default> {
            override fun createFromParcel(source: Parcel): Default {
                source.readInt() // dummy
                return Default
            }
            override fun newArray(size: Int) = arrayOfNulls<Default>(size)
        }
    }
    data class AccountCreated(val email: String) : AuthEntry() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The email is the only value written, so createFromParcel reads exactly one string.
            dest.writeString(email)
        }
        companion object CREATOR : Parcelable.Creator<AccountCreated> {
            override fun createFromParcel(parcel: Parcel): AccountCreated {
                // A null string from the parcel becomes "", so email is never null after a round
                // trip.
                return AccountCreated(parcel.readString().orEmpty())
            }
            override fun newArray(size: Int): Array<AccountCreated?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ForgotPassword(val email: String) : AuthEntry() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
        }
        companion object CREATOR : Parcelable.Creator<ForgotPassword> {
            override fun createFromParcel(parcel: Parcel): ForgotPassword {
                return ForgotPassword(parcel.readString().orEmpty())
            }
            override fun newArray(size: Int): Array<ForgotPassword?> {
                return arrayOfNulls(size)
            }
        }
    }
}
