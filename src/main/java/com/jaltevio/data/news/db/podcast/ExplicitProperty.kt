/*
 * Property reference for an episode's isExplicit flag, boxed to Any on read and unboxed from
 * Boolean on write.
 */
package com.jaltevio.data.news.db.podcast

import kotlin.jvm.internal.MutablePropertyReference1Impl

// Reflective accessor for EpisodeDbo.isExplicit.
internal class ExplicitProperty : MutablePropertyReference1Impl(
    EpisodeDbo::class.java, "isExplicit", "isExplicit()Z", 0
) {
    companion object {
        @JvmField
        val instance = ExplicitProperty()
    }

    override fun get(o: Any?): Any? {
        return (o as EpisodeDbo).isExplicit
    }

    /**
     * A null value throws instead of becoming false.
     */
    override fun set(o: Any?, v: Any?) { (o as EpisodeDbo).isExplicit = v as Boolean }
}
