/*
 * Mutable property reference for ArticleDbo.leadMedia, a nullable ContentDbo; set accepts null to
 * clear it, and any receiver that is not an ArticleDbo fails the cast.
 */
package com.jaltevio.data.news.db.article

import com.jaltevio.data.news.db.content.ContentDbo
import kotlin.jvm.internal.MutablePropertyReference1Impl

object LeadMediaProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "leadMedia", "getLeadMedia()Lcom/jaltevio/data/news/db/content/ContentDbo;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).leadMedia

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).leadMedia = value as ContentDbo?
    }
}
