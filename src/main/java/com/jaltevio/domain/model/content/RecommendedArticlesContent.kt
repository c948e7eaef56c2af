/*
 * Carries a list of recommended articles through an Android Parcel as a count followed by each
 * article's own parcelled form.
 */
package com.jaltevio.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import com.jaltevio.domain.model.feliz.UiRecommendedArticle

/**
 * Every instance passes the same fixed id to Content, whatever articles it holds.
 */
data class RecommendedArticlesContent(val articles: List<UiRecommendedArticle>) : Content("article-recommendation-content") {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(articles.size)

        articles.forEach { article ->
            article.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RecommendedArticlesContent> {
        override fun createFromParcel(parcel: Parcel): RecommendedArticlesContent {
            // Reads the count first, and each createFromParcel call must consume exactly what one
            // article wrote. A count of 0 yields an empty list.
            val size = parcel.readInt()
            val articles = mutableListOf<UiRecommendedArticle>()

            repeat(size) {
                val article = UiRecommendedArticle.CREATOR.createFromParcel(parcel)
                articles.add(article)
            }

            return RecommendedArticlesContent(articles = articles)
        }

        override fun newArray(size: Int): Array<RecommendedArticlesContent?> {
            return arrayOfNulls(size)
        }
    }
}
