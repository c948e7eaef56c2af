/*
 * Carries login input (email, optional password, linking-redirect flag) as a Parcelable value with
 * field-wise equality and a password-masking toString.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

class LoginParams(
        val email: String,
        val password: String?,
        val redirectFromLinking: Boolean) : Parcelable {
        /**
         * Reads fields in the order writeToParcel writes them; a null email becomes an empty
         * string, and any nonzero byte means true.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readByte() != 0.toByte()) {
}

override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(password)
        // The flag travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (redirectFromLinking) 1 else 0)
        }

override fun describeContents(): Int {
        return 0
        }

override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginParams) return false

        if (email != other.email) return false
        if (password != other.password) return false
        if (redirectFromLinking != other.redirectFromLinking) return false

        return true
        }

override fun hashCode(): Int {
        var result = email.hashCode()
        // A null password contributes 0 to the hash.
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + redirectFromLinking.hashCode()
        return result
        }

override fun toString(): String {
        // A non-null password always prints as ***, keeping its text out of this string.
        return "LoginParams(email=$email, password=${if (password == null) "null" else "***"}, redirectFromLinking=$redirectFromLinking)"
        }

companion object CREATOR : Parcelable.Creator<LoginParams> {
    override fun createFromParcel(parcel: Parcel): LoginParams {
        return LoginParams(parcel)
    }

    override fun newArray(size: Int): Array<LoginParams?> {
        return arrayOfNulls(size)
    }
}
        }
