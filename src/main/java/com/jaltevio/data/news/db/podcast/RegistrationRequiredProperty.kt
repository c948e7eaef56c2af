/*
 * Property reference for an episode's isRegistrationRequired flag, reading it boxed as Any and
 * writing it from a Boolean argument.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.isRegistrationRequired.
internal class RegistrationRequiredProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "isRegistrationRequired", "isRegistrationRequired()Z", 0
) {
    companion object {
        @JvmField
        val instance = RegistrationRequiredProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).isRegistrationRequired
    }

    /**
     * A null or non-Boolean value throws rather than clearing the flag.
     */
    override fun set(o: Any?, v: Any?) { (o as EpisodeDbo).isRegistrationRequired = v as Boolean }
}
