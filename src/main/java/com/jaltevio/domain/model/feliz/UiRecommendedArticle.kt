/*
 * A recommended article with id, url and headline, parcelled as a long and then two strings. The
 * creator reads them back in that order and requires both strings to be non-null, which they are
 * when written from this class's non-null properties.
 */
package com.jaltevio.domain.model.feliz

import android.os.Parcel
import android.os.Parcelable

data class UiRecommendedArticle(
    val articleId: Long,
    val url: String,
    val headline: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(articleId)
        dest.writeString(url)
        dest.writeString(headline)
    }

    class UiRecommendedArticleCreator : Parcelable.Creator<UiRecommendedArticle> {
        override fun createFromParcel(parcel: Parcel): UiRecommendedArticle {
            return UiRecommendedArticle(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<UiRecommendedArticle?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR = UiRecommendedArticleCreator()
    }
}
