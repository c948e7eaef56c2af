/*
 * Carries five optional entity lists and moves them across an Android Parcel. writeToParcel and
 * TweetEntitiesCreator.createFromParcel must agree on one order: urls, userMentions, media,
 * hashtags, symbols, each as flag, size and items. Urls and media go through writeParcelable and
 * readParcelable, which record and resolve the item's class. Mentions, hashtags and symbols are
 * written by their own writeToParcel and read back by each type's CREATOR, so those lists depend
 * on both sides staying in step. The companion exposes CREATOR for the platform and a shared empty
 * instance.
 */
package com.jaltevio.domain.model.content.tweet

import android.os.Parcel
import android.os.Parcelable

class TweetEntities(
    val urls: List<UrlEntity>? = null,
    val userMentions: List<MentionEntity>? = null,
    val media: List<MediaEntity>? = null,
    val hashtags: List<HashtagEntity>? = null,
    val symbols: List<SymbolEntity>? = null
) : Parcelable {

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(urls.size)
            // writeParcelable puts each item's class name first, so a subclass of the open
            // UrlEntity can be rebuilt on read.
            urls.forEach { dest.writeParcelable(it, flags) }
        }
        if (userMentions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userMentions.size)
            // Written without a class name, so the reader must call MentionEntity.CREATOR at
            // exactly this position.
            userMentions.forEach { it.writeToParcel(dest, flags) }
        }
        if (media == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(media.size)
            media.forEach { dest.writeParcelable(it, flags) }
        }
        if (hashtags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hashtags.size)
            hashtags.forEach { it.writeToParcel(dest, flags) }
        }
        if (symbols == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(symbols.size)
            symbols.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class TweetEntitiesCreator : Parcelable.Creator<TweetEntities> {
        /**
         * Kotlin evaluates the five argument expressions left to right, which keeps each readInt
         * and item read in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): TweetEntities? {
            return TweetEntities(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // readParcelable returns a nullable value, so items are collected as
                    // UrlEntity? and then cast to the declared list type.
                    val urls = mutableListOf<UrlEntity?>()
                    val size = parcel.readInt()
                    // A size of 0 gives an empty, non-null list, distinct from the null case
                    // signalled by a 0 flag.
                    for (i in 0 until size) {
                        // TweetEntities' class loader is used to find the class named in the
                        // parcel.
                        urls += parcel.readParcelable<UrlEntity>(TweetEntities::class.java.classLoader)
                    }
                    @Suppress("UNCHECKED_CAST")
                    urls as List<UrlEntity>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val userMentions = mutableListOf<MentionEntity>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Consumes exactly the fields MentionEntity.writeToParcel wrote for one
                        // mention, leaving the parcel at the next item.
                        userMentions += MentionEntity.CREATOR.createFromParcel(parcel)
                    }
                    userMentions
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val media = mutableListOf<MediaEntity?>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        media += parcel.readParcelable<MediaEntity>(TweetEntities::class.java.classLoader)
                    }
                    @Suppress("UNCHECKED_CAST")
                    media as List<MediaEntity>
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val hashtags = mutableListOf<HashtagEntity>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        hashtags += HashtagEntity.CREATOR.createFromParcel(parcel)
                    }
                    hashtags
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val symbols = mutableListOf<SymbolEntity>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        symbols += SymbolEntity.CREATOR.createFromParcel(parcel)
                    }
                    symbols
                }
            )
        }

        override fun newArray(size: Int): Array<TweetEntities?> {
            return arrayOfNulls(size)
        }
    }

    companion object TweetEntitiesCompanion {
        @JvmField
        val CREATOR = TweetEntities.TweetEntitiesCreator()

        /**
         * All five lists are null, so parcelling it writes just five 0 flags.
         */
        val empty: TweetEntities = TweetEntities()

    }
}
