/*
 * Property reference object for FactboxContentDbo.leadMedia, an optional ImageContentDbo that get
 * reads and set assigns after casting the receiver.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FactboxLeadMediaProperty : MutablePropertyReference1Impl(
    FactboxContentDbo::class.java,
    "leadMedia",
    "getLeadMedia()Lcom/jaltevio/data/news/db/content/ImageContentDbo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FactboxContentDbo).leadMedia

    /**
     * Null passes the nullable cast, so set can store null here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FactboxContentDbo).leadMedia = value as ImageContentDbo?
    }

}
