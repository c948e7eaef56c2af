/*
 * Read-only property reference for ArticleDbo.savedArticleDbos; it offers get only, so nothing can
 * assign that field through it.
 */
package com.jaltevio.data.news.db.article

import kotlin.jvm.internal.PropertyReference1Impl

object SavedArticleDbosProperty : PropertyReference1Impl(ArticleDbo::class.java, "savedArticleDbos", "getSavedArticleDbos()Lio/realm/kotlin/query/RealmResults;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).savedArticleDbos
}
