/*
 * A callback with no result that builds an s2_2 value from objectPointer's t() and v() and a
 * handle for propertyKey. It then passes original's c() value, updatePolicy and cache to its l.
 */
package com.jaltevio.data.news.db.content

import a10.l_2

import d10.h3_2
import d10.s2_2

import io.realm.kotlin.internal.interop.d0_2

import r10.b_2
import r10.f_2

class InsertObjectAction(
    private val objectPointer: h3_2<*>,
    private val propertyKey: Long,
    private val original: Any?,
    private val updatePolicy: l_2,
    private val cache: MutableMap<b_2, b_2>
) : Function1<f_2, Unit> {
    /**
     * The argument is ignored; original must be an f_2 or the cast throws.
     */
    override fun invoke(it: f_2) {
        val targetPointer = d0_2.a.h1(objectPointer.c(), propertyKey)
        d0_2.a.C(targetPointer)
        s2_2.a(
            objectPointer.t(),
            objectPointer.v(),
            targetPointer,
            false,
            false
        ).l(
            (original as f_2).c(),
            updatePolicy,
            cache
        )
    }
}
