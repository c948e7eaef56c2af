/*
 * Lists where a subscription journey starts, each with a string key, and passes them through
 * Android Parcels by constant name.
 */
package com.jaltevio.domain.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum representing where the subscription journey started from in the app.
 */
public enum class SubscriptionTrigger(
    public val key: String,
) : Parcelable {
    NOT_SET("not_set"),
    NEWS_DIGEST("news_digest"),
    /**
     * The key is singular, so keys can't be derived from constant names.
     */
    EXCLUSIVE_OFFERS("exclusive_offer"),
    TEXT_2_SPEECH("text_to_speech"),
    AD_FREE("ad_free"),
    MEN_EDIT("men_edit"),
    CROSSWORDS("crosswords"),
    SETTINGS("settings"),
    PREMIUM("premium"),
    IN_FEED_PLACEMENT("in_feed_placement"),
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Writes the constant name, not key, so renaming a constant breaks reading it back.
        dest.writeString(name)
    }

    public class ParcelCreator : Parcelable.Creator<SubscriptionTrigger> {
        /**
         * valueOf throws on null or an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionTrigger = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<SubscriptionTrigger?> = arrayOfNulls(size)
    }

    public companion object {
        /**
         * Android's Parcelable lookup needs CREATOR as a static field.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<SubscriptionTrigger> = ParcelCreator()
    }
}
