/*
 * Models a tweet with its counts, its reply and quote links, nested quoted and retweeted tweets,
 * entities and user, and makes the whole tree Parcelable. writeToParcel emits every field in
 * constructor order, and TweetCreator rebuilds the object by reading that same sequence
 * positionally into the constructor, so the two must change together. Nullable numbers, booleans
 * and nested objects carry a leading 0/1 presence flag, while strings rely on the Parcel's own
 * null handling. Equality and hashing look only at idLong, and idStr is passed to the Content
 * superclass.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.content.Content

/**
 * Every parameter has a default, so callers can supply only the fields they have. entities and
 * extendedEntities default to TweetEntities.empty rather than null. idLong defaults to 0, while
 * idStr defaults to "0".
 */
class Tweet(
        private val coordinates: Coordinates? = null,

        val createdAt: String? = null,

        val entities: TweetEntities? = TweetEntities.empty,

        val extendedEntities: TweetEntities? = TweetEntities.empty,
        private val favoriteCount: Int? = 0,
        private val favorited: Boolean? = false,
        private val filterLevel: String? = null,
        val idLong: Long? = 0,
        private val idStr: String = "0",
        /** returns the screen name of the replied-to user */
        private val inReplyToScreenName: String? = null,
        /** returns the tweet ID that the tweet replied to */
        private val inReplyToStatusId: Long? = 0,
        /** returns the String representation of The tweet ID that the tweet replied to */
        private val inReplyToStatusIdStr: String? = null,
        /** returns the user ID that the tweet replied to */
        private val inReplyToUserId: Long? = 0,
        /** returns the String representation of the user ID that the tweet replied to */
        private val inReplyToUserIdStr: String? = null,
        /** returns the language code of this Tweet */
        private val lang: String? = null,
        private val possiblySensitive: Boolean? = false,
        /** return the tweet ID of the quoted tweet */
        private val quotedStatusId: Long? = 0,
        /** return the String representation of the tweet ID of the quoted tweet */
        private val quotedStatusIdStr: String? = null,
        val quotedStatus: Tweet? = null,
        private val retweetCount: Int? = 0,
        private val retweeted: Boolean? = false,
        val retweetedStatus: Tweet? = null,
        private val source: String? = null,

        val text: String? = null,
        private val displayTextRange: List<Int>? = null,
        private val truncated: Boolean? = false,
        val user: User? = null,
        private val withheldCopyright: Boolean? = false,
        private val withheldInCountries: List<String>? = null,
        private val withheldScope: String? = null
) : Content(idStr) {

    override fun describeContents(): Int {
        return 0
    }

    // The layout is purely positional, with no field names or version marker. Each write here must
    // therefore match a read at the same position in TweetCreator, and a missing or reordered
    // write shifts every later field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence-flag pattern: a null value writes 0 alone, and a present value writes 1
        // followed by the value. For example, null coordinates write just 0, and the reader sees
        // the 0 and skips the Coordinates read.
        if (this.coordinates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.coordinates.writeToParcel(dest, flags)
        }
        // writeString accepts null itself, so string fields need no flag and are read back with
        // readString.
        dest.writeString(this.createdAt)
        if (this.entities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.entities.writeToParcel(dest, flags)
        }
        if (this.extendedEntities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.extendedEntities.writeToParcel(dest, flags)
        }
        if (this.favoriteCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.favoriteCount)
        }
        if (this.favorited == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans travel as ints. true writes 1 then 1, false writes 1 then 0, and null
            // writes only 0; the reader turns the second int back into a Boolean with != 0.
            dest.writeInt(if (this.favorited) 1 else 0)
        }
        dest.writeString(this.filterLevel)
        if (this.idLong == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.idLong)
        }
        dest.writeString(this.idStr)
        dest.writeString(this.inReplyToScreenName)
        if (this.inReplyToStatusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.inReplyToStatusId)
        }
        dest.writeString(this.inReplyToStatusIdStr)
        if (this.inReplyToUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.inReplyToUserId)
        }
        dest.writeString(this.inReplyToUserIdStr)
        dest.writeString(this.lang)
        if (this.possiblySensitive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.possiblySensitive) 1 else 0)
        }
        if (this.quotedStatusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.quotedStatusId)
        }
        dest.writeString(this.quotedStatusIdStr)
        if (this.quotedStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested tweets are written recursively through this same method. A quoted or
            // retweeted chain is therefore written in full, depth first, before the next field.
            this.quotedStatus.writeToParcel(dest, flags)
        }
        if (this.retweetCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.retweetCount)
        }
        if (this.retweeted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.retweeted) 1 else 0)
        }
        if (this.retweetedStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.retweetedStatus.writeToParcel(dest, flags)
        }
        dest.writeString(this.source)
        dest.writeString(this.text)
        if (this.displayTextRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as its size followed by each element, and the reader uses that
            // size to preallocate and loop. An empty list writes 1 then 0.
            dest.writeInt(this.displayTextRange.size)
            for (value in this.displayTextRange) {
                dest.writeInt(value)
            }
        }
        if (this.truncated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.truncated) 1 else 0)
        }
        if (this.user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.user.writeToParcel(dest, flags)
        }
        if (this.withheldCopyright == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.withheldCopyright) 1 else 0)
        }
        // writeStringList handles a null list by itself, so no presence flag is written. On the
        // reading side, createStringArrayList returns null in that case.
        dest.writeStringList(this.withheldInCountries)
        dest.writeString(this.withheldScope)
    }

    class TweetCreator : Parcelable.Creator<Tweet> {

        /**
         * Kotlin evaluates constructor arguments left to right, so the parcel reads happen in
         * exactly parameter order, and each expression consumes the next value writeToParcel
         * produced. Each flagged field reads its 0/1 first and reads the value only when that flag
         * is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): Tweet {
            return Tweet(
                    if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TweetEntities.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TweetEntities.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Tweet.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Tweet.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The size comes from the writer's list size, so it is non-negative, and
                        // the loop stops after exactly that many ints.
                        val size = parcel.readInt()
                        val displayTextRange = ArrayList<Int>(size)
                        var i = 0
                        while (i != size) {
                            displayTextRange.add(parcel.readInt())
                            ++i
                        }
                        displayTextRange
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<Tweet?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Tweet> = TweetCreator()
    }

    // Tweets are equal when their idLong values match, whatever their other fields. Two tweets
    // with a null idLong are therefore equal to each other.
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other !is Tweet) return false
        return idLong == other.idLong
    }

    // Keeps only the low 32 bits of idLong, so equal ids always hash alike, as equals requires.
    // For example, 4294967297 and 1 both hash to 1, and a null id hashes to 0.
    override fun hashCode(): Int {
        return idLong?.toInt() ?: 0
    }

}
