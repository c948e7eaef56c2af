/*
 * Mutable property reference for ArticleDbo.commercial, a nullable CommercialDbo; set accepts
 * null, and any receiver that is not an ArticleDbo fails with ClassCastException.
 */
package com.jaltevio.data.news.db.article

import com.jaltevio.data.news.db.config.CommercialDbo
import kotlin.jvm.internal.MutablePropertyReference1Impl

object CommercialProperty : MutablePropertyReference1Impl(ArticleDbo::class.java, "commercial", "getCommercial()Lcom/jaltevio/data/news/db/config/CommercialDbo;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as ArticleDbo).commercial

    override fun set(receiver: Any?, value: Any?) {
        (receiver as ArticleDbo).commercial = value as CommercialDbo?
    }
}
