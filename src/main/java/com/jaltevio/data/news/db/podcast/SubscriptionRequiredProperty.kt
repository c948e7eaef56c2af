/*
 * Property reference for the isSubscriptionRequired flag of an EpisodeDbo, shared through a single
 * static instance field.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.isSubscriptionRequired.
internal class SubscriptionRequiredProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "isSubscriptionRequired", "isSubscriptionRequired()Z", 0
) {
    companion object {
        @JvmField
        val instance = SubscriptionRequiredProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).isSubscriptionRequired
    }

    /**
     * Only a Boolean value is accepted; null throws instead of meaning false.
     */
    override fun set(o: Any?, v: Any?) { (o as EpisodeDbo).isSubscriptionRequired = v as Boolean }
}
