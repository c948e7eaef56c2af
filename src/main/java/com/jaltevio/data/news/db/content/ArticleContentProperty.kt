/*
 * Gives a mutable property reference to ArticleDbo's content list, so generic get and set calls
 * can read it or replace the whole list.
 */
package com.jaltevio.data.news.db.content

import com.jaltevio.data.news.db.article.ArticleDbo

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ArticleContentProperty : MutablePropertyReference1Impl(
    ArticleDbo::class.java,
    "content",
    "getContent()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ArticleDbo).content
    }

    /**
     * Erasure means only the RealmList itself is checked at this cast; wrong element types are not
     * caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ArticleDbo).content = value as RealmList<ContentDbo>
    }
}
