/*
 * Carries a typed auth failure along with related field names, labels, a server code and a
 * response, and can be put in a Parcel. Callers build it through AuthExceptionBuilder, whose build
 * passes the collected values and uses its own toString as the message. The cause goes to
 * Throwable, so it shows in stack traces. Parcel writes and reads follow one fixed order.
 */
package com.jaltevio.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import auth.AuthErrorCode

/**
 * Private, so new instances come only from AuthExceptionBuilder.build or CREATOR.createFromParcel.
 */
class AuthException private constructor(
        val exceptionType: AuthErrorCode,
        val fieldsRelated: List<String>,
        val labels: List<String>,
        val serverErrorCode: Int,
        private val serverResponse: String?,
        override val message: String?,
        private val throwable: Throwable?
): Throwable(message, throwable), Parcelable {

    fun hasFieldsRelated() = fieldsRelated.isNotEmpty()

    /**
     * Empty labels give "" instead of throwing, so callers need no size check.
     */
    val firstLabel: String
        get() = if (labels.isNotEmpty()) labels[0] else ""

    fun isNoInternetConnection(): Boolean = exceptionType == AuthErrorCode.ERROR_NO_INTERNET_CONNECTION

    /**
     * The constructor is internal, so only code in this module can start a builder, and each
     * builder is fixed to one AuthErrorCode.
     */
    class AuthExceptionBuilder internal constructor(private val exceptionType: AuthErrorCode) {
        private val fieldsRelated: MutableList<String> = ArrayList()
        private val labels: MutableList<String> = ArrayList()
        /**
         * Stays -1 when setServerErrorCode is never called.
         */
        private var serverErrorCode: Int = -1
        private var serverResponse: String? = null
        private var throwable: Throwable? = null

        fun addLabel(label: String): AuthExceptionBuilder {
            labels.add(label)
            return this
        }

        fun addLabels(labels: MutableList<String>): AuthExceptionBuilder {
            this.labels.addAll(labels)
            return this
        }

        fun addFieldRelated(fieldRelated: String): AuthExceptionBuilder {
            this.fieldsRelated.add(fieldRelated)
            return this
        }

        fun addFieldsRelated(fieldsRelated: MutableList<String>): AuthExceptionBuilder {
            this.fieldsRelated.addAll(fieldsRelated)
            return this
        }

        fun setServerErrorCode(code: Int): AuthExceptionBuilder {
            this.serverErrorCode = code
            return this
        }

        fun setServerResponse(serverResponse: String?): AuthExceptionBuilder {
            this.serverResponse = serverResponse
            return this
        }
        fun setThrowable(t: Throwable?): AuthExceptionBuilder {
            this.throwable = t
            return this
        }

        fun build(): AuthException {
            // The message is this builder's toString, which leaves out serverErrorCode. A builder
            // with nothing added gives a message with empty lists and a null response and
            // throwable.
            return AuthException(exceptionType, fieldsRelated, labels, serverErrorCode, serverResponse, this.toString(), throwable)
        }

        override fun toString(): String {
            return "AuthException{" +
                    "exceptionType=" + exceptionType +
                    ", fieldRelated=" + fieldsRelated +
                    ", labels=" + labels +
                    ", serverResponse='" + serverResponse + '\'' +
                    ", throwable=" + throwable +
                    '}'
        }
    }

    override fun toString(): String {
        return "AuthException{" +
                "exceptionType=" + exceptionType +
                ", fieldRelated=" + fieldsRelated +
                ", labels=" + labels +
                ", serverResponse='" + serverResponse + '\'' +
                ", throwable=" + throwable +
                '}'
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them in that same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by enum name, so renaming an AuthErrorCode entry makes valueOf throw for a parcel
        // written before the rename.
        dest.writeString(exceptionType.name)
        dest.writeStringList(fieldsRelated)
        dest.writeStringList(labels)
        dest.writeInt(serverErrorCode)
        dest.writeString(serverResponse)
        dest.writeString(message)
        // Throwable is Serializable, so the cause can be written this way, and a null cause reads
        // back as null.
        dest.writeSerializable(throwable)
    }

    companion object CREATOR : Parcelable.Creator<AuthException> {
        override fun createFromParcel(parcel: Parcel): AuthException {
            return AuthException(
                    AuthErrorCode.valueOf(parcel.readString()),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<AuthException?> {
            return arrayOfNulls(size)
        }
    }
}
