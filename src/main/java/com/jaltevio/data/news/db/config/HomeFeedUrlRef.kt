/*
 * Stateless shared reference that gets or sets homeFeedUrl on whichever FeatureUrlsDbo is supplied
 * as receiver.
 */
package com.jaltevio.data.news.db.config

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HomeFeedUrlRef : MutablePropertyReference1Impl(
    FeatureUrlsDbo::class.java,
    "homeFeedUrl",
    "getHomeFeedUrl()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureUrlsDbo).homeFeedUrl

    /**
     * Accepts null; any value other than a String or null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureUrlsDbo).homeFeedUrl = value as String?
    }
}
