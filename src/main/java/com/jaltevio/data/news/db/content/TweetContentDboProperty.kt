/*
 * Mutable property reference to ContentDbo's tweetContentDbo, whose type is TwitterContentDbo from
 * the twitter subpackage; get reads it after casting the receiver, and set stores a
 * TwitterContentDbo or null.
 */
package com.jaltevio.data.news.db.content

import com.jaltevio.data.news.db.content.twitter.TwitterContentDbo

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TweetContentDboProperty : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "tweetContentDbo",
    "getTweetContentDbo()Lcom/jaltevio/data/news/db/content/twitter/TwitterContentDbo;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).tweetContentDbo
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).tweetContentDbo = value as TwitterContentDbo?
    }
}
