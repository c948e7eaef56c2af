/*
 * Stores an id, start and end indices and a username, passing the indices to IndexRange, and makes
 * the value Parcelable with value equality. The parcel order is id, start, end, username, and
 * MentionEntityCreator reads them back in that order. equals and hashCode both use all four
 * fields, so equal mentions hash alike.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class MentionEntity(
        private val id: String,
        val start: Int,
        val end: Int,
        val username: String
) : IndexRange(start, end), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two mentions are equal only when the id, both indices and the username all match, so the
     * private id counts as well.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionEntity) return false

        if (id != other.id) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (username != other.username) return false

        return true
    }

    /**
     * Folds the same four fields using the usual 31 multiplier. Any field added to or removed from
     * equals must be changed here too, so that equal objects keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + username.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeInt(this.start)
        dest.writeInt(this.end)
        dest.writeString(this.username)
    }

    class MentionEntityCreator : Parcelable.Creator<MentionEntity> {

        /**
         * Both !! hold for data written by writeToParcel, because id and username are non-null
         * properties.
         */
        override fun createFromParcel(parcel: Parcel): MentionEntity {
            return MentionEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(i: Int): Array<MentionEntity?> {
            return arrayOfNulls(i)
        }
    }

    override fun toString(): String {
        return "MentionEntity(id=$id, start=$start, end=$end, username=$username)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MentionEntity> = MentionEntityCreator()
    }
}
