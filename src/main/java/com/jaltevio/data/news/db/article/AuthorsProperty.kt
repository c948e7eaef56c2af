package com.jaltevio.data.news.db.article

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object AuthorsProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "authors", "getAuthors()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).authors

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).authors = uncheckedCast(value as RealmList<*>?)
    }
}

// The element type follows from the property; only the list type itself is checked.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
