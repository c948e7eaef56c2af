/*
 * Defines Topic, a section descriptor that Android can pass between components as a Parcelable,
 * with its Type variants and Ads ids. Topic.writeToParcel and TopicCreator.createFromParcel share
 * one hand-written layout: the same fixed field order on both sides, a presence int before each
 * nullable object, and Parcel's own null handling for nullable strings. Type is a closed set of
 * singleton objects, each with its own CREATOR so readParcelable restores the same instance.
 * Type.fromValue maps stored strings back to those objects.
 */
package com.jaltevio.domain.model

import android.os.Parcel
import android.os.Parcelable
import logging.Logger

/**
 * numericId defaults to key.hashCode() widened to Long, so the default stays within Int range.
 * copy(key = ...) keeps the old numericId unless a new one is passed.
 */
data class Topic(
    val key: String,
    val name: String,
    val type: Type,
    val groupKey: String = "",
    val groupName: String = "",
    val default: Boolean? = false,
    val deprecated: Boolean = false,
    val count: Int = 0,
    val icon: String = "",
    val ads: Ads? = null,
    val url: String,
    val eTag: String? = null,
    val isSelected: Boolean = false,
    val numericId: Long = key.hashCode().toLong(),
    val subscriptionRequired: Boolean = false,
    val orderIndex: Long = -1,
    val pushSection: String? = null
) : Parcelable {

    /**
     * Matches keys built by Author.toTopic, such as "_authors_42". Any key starting with
     * "_authors" also counts, even with no underscore after it.
     */
    val isAuthorsTopic: Boolean
        get() = key.startsWith("_authors")

    val isPodcast: Boolean
        get() = type is Type.Podcasts

    /**
     * Compares the display name, not the key, case-sensitively, so "puzzles" does not match.
     */
    val isPuzzles: Boolean
        get() = name == "Puzzles"

    val isWipeout: Boolean
        get() = key.contains("wipeout")

    /**
     * Each write must have a read at the same position in TopicCreator.createFromParcel. Adding or
     * reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(name)
        // writeParcelable records the concrete Type class name first; readParcelable uses it to
        // find that subclass's CREATOR.
        writeParcelable(type, flags)
        writeString(groupKey)
        writeString(groupName)
        // Nullable Boolean becomes a presence int plus value: null writes 0, false writes 1 then
        // 0, and true writes 1 then 1.
        default.also { default ->
            if (default == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (default) 1 else 0)
            }
        }
        writeInt(if (deprecated) 1 else 0)
        writeInt(count)
        writeString(icon)
        ads.also { ads ->
            if (ads == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Written inline without a class name, so the reader must call Ads.CREATOR
                // directly once it sees flag 1.
                ads.writeToParcel(parcel, flags)
            }
        }
        writeString(url)
        // eTag and pushSection may be null; Parcel.writeString accepts null and readString returns
        // it.
        writeString(eTag)
        writeInt(if (isSelected) 1 else 0)
        // Written explicitly, so a numericId passed at construction survives the round trip
        // instead of being recomputed from key.
        writeLong(numericId)
        writeInt(if (subscriptionRequired) 1 else 0)
        writeLong(orderIndex)
        writeString(pushSection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = TopicCreator()
    }

    class TopicCreator : Parcelable.Creator<Topic> {
        /**
         * Required strings use !!, so a parcel with a different layout or a null in those slots
         * throws instead of building a partial Topic.
         */
        override fun createFromParcel(parcel: Parcel): Topic =
            with(parcel) {
                Topic(
                    key = readString()!!,
                    name = readString()!!,
                    type = readParcelable(Topic::class.java.classLoader)!!,
                    groupKey = readString()!!,
                    groupName = readString()!!,
                    default = readInt().let { isDefault ->
                        if (isDefault == 0) {
                            // Flag 0 means default was null. Any other flag means a second int
                            // follows, and any nonzero value there is true.
                            null
                        } else {
                            readInt() != 0
                        }
                    },
                    deprecated = readInt() != 0,
                    count = readInt(),
                    icon = readString()!!,
                    ads = if (readInt() != 0) {
                        Ads.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    url = readString()!!,
                    eTag = readString(),
                    isSelected = readInt() != 0,
                    numericId = readLong(),
                    subscriptionRequired = readInt() != 0,
                    orderIndex = readLong(),
                    pushSection = readString()
                )
            }

        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }

    /**
     * value is the stored string that fromValue matches, which differs from toString, which
     * returns the object name.
     */
    sealed class Type(val value: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A stateless singleton; the equals, hashCode and toString overrides repeat the same
         * pattern in each Type object below.
         */
        object Article : Type("article") {
            override fun equals(other: Any?): Boolean {
                if (other !is Article) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 1338160387
            }

            override fun toString(): String {
                return "Article"
            }

            /**
             * Only a placeholder int is written; the creator reads and discards it and returns the
             * singleton, so identity holds after unparceling.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class ArticleCreator : Parcelable.Creator<Article> {
                override fun createFromParcel(parcel: Parcel): Article {
                    parcel.readInt()
                    return Article
                }

                override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
            }

            /**
             * Each Type object needs its own static CREATOR because lookup uses the concrete class
             * name written by writeParcelable.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Article> = ArticleCreator()
        }

        object Podcasts : Type("podcast") {
            override fun equals(other: Any?): Boolean {
                if (other !is Podcasts) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 74446722
            }

            override fun toString(): String {
                return "Podcasts"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class PodcastsCreator : Parcelable.Creator<Podcasts> {
                override fun createFromParcel(parcel: Parcel): Podcasts {
                    parcel.readInt()
                    return Podcasts
                }

                override fun newArray(size: Int): Array<Podcasts?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Podcasts> = PodcastsCreator()
        }

        object Horoscopes : Type("horoscope") {
            override fun equals(other: Any?): Boolean {
                if (other !is Horoscopes) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return 1291014134
            }

            override fun toString(): String {
                return "Horoscopes"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class HoroscopesCreator : Parcelable.Creator<Horoscopes> {
                override fun createFromParcel(parcel: Parcel): Horoscopes {
                    parcel.readInt()
                    return Horoscopes
                }

                override fun newArray(size: Int): Array<Horoscopes?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Horoscopes> = HoroscopesCreator()
        }

        object FuneralNotices : Type("funeral") {
            override fun equals(other: Any?): Boolean {
                if (other !is FuneralNotices) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return -1675264937
            }

            override fun toString(): String {
                return "FuneralNotices"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class FuneralNoticesCreator : Parcelable.Creator<FuneralNotices> {
                override fun createFromParcel(parcel: Parcel): FuneralNotices {
                    parcel.readInt()
                    return FuneralNotices
                }

                override fun newArray(size: Int): Array<FuneralNotices?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<FuneralNotices> = FuneralNoticesCreator()
        }

        /**
         * Its value is camel-case "premiumTab", and fromValue matches it exactly.
         */
        object PremiumTab : Type("premiumTab") {
            override fun equals(other: Any?): Boolean {
                if (other !is PremiumTab) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return -339982703
            }

            override fun toString(): String {
                return "PremiumTab"
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }

            class PremiumTabCreator : Parcelable.Creator<PremiumTab> {
                override fun createFromParcel(parcel: Parcel): PremiumTab {
                    parcel.readInt()
                    return PremiumTab
                }

                override fun newArray(size: Int): Array<PremiumTab?> = arrayOfNulls(size)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PremiumTab> = PremiumTabCreator()
        }

        companion object {
            /**
             * Exact, case-sensitive match; null or unknown values fall back to Article and are
             * logged. For example, "podcast" gives Podcasts, but "Podcasts", the toString form,
             * gives Article.
             */
            fun fromValue(value: String?): Type =
                when (value) {
                    Article.value -> Article
                    Podcasts.value -> Podcasts
                    Horoscopes.value -> Horoscopes
                    FuneralNotices.value -> FuneralNotices
                    PremiumTab.value -> PremiumTab
                    else -> Article.also {
                        Logger.instance.log("Unknown type: $value")
                    }
                }
        }
    }

    class Ads(
        val adId: String,
        val videoAdId: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ads) return false

            if (adId != other.adId) return false
            if (videoAdId != other.videoAdId) return false

            return true
        }

        /**
         * Folds both hashes with multiplier 31, so Ads that are equal hash alike; swapping adId
         * and videoAdId usually changes the result.
         */
        override fun hashCode(): Int {
            var result = adId.hashCode()
            result = 31 * result + videoAdId.hashCode()
            return result
        }

        override fun toString(): String {
            return "Ads(adId=$adId, videoAdId=$videoAdId)"
        }

        /**
         * The order adId then videoAdId must match AdsCreator. Topic calls this inline after its
         * own presence flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(adId)
            parcel.writeString(videoAdId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ads> = AdsCreator()
        }

        class AdsCreator : Parcelable.Creator<Ads> {
            /**
             * A null string in either slot makes !! throw.
             */
            override fun createFromParcel(parcel: Parcel): Ads =
                Ads(
                    adId = parcel.readString()!!,
                    videoAdId = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Ads?> = arrayOfNulls(size)
        }
    }
}
