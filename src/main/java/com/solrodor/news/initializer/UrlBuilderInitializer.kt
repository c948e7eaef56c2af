/*
 * Sets the article API base URL from the base_url string resource at startup and returns the
 * configured ArticleApiUrls.
 */
package com.solrodor.news.initializer

import android.content.Context
import android.text.TextUtils
import androidx.startup.Initializer
import app.article3.ArticleApiUrls
import app.di.StringResourceIds

class UrlBuilderInitializer : Initializer<ArticleApiUrls> {

    override fun create(context: Context): ArticleApiUrls {

        var remoteUrl = ""

        if (TextUtils.isEmpty(remoteUrl)) {
            remoteUrl = context.getString(StringResourceIds.base_url)
        }

        // ArticleApiUrls is referenced as an object, so setBaseUrl changes shared state and that
        // single instance is returned.
        val urlBuilder = ArticleApiUrls
        urlBuilder.setBaseUrl(remoteUrl)
        return urlBuilder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
