package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoLeadMediaProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "leadMedia",
    "getLeadMedia()Lcom/jaltevio/data/news/db/content/ContentDbo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).leadMedia

    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).leadMedia = value as ContentDbo?
    }
}
