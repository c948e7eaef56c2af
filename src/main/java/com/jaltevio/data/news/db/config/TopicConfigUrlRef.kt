/*
 * Singleton reference that reads and writes topicConfigUrl on the FeatureUrlsDbo handed to get or
 * set.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TopicConfigUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "topicConfigUrl",
    "getTopicConfigUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).topicConfigUrl

    /**
     * The value may be null; a value of any other type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).topicConfigUrl = value as String?
    }
}
