/*
 * A callback that builds a p2_2 value from objectPointer's t() and v() and a handle read for
 * propertyKey. It then passes original's e() value, updatePolicy and cache to that value's x and
 * returns the result.
 */
package com.jaltevio.data.news.db.content

import a10.l_2

import d10.h3_2
import d10.p2_2

import io.realm.kotlin.internal.interop.d0_2

import r10.b_2
import r10.f_2

class CopyObjectAction(
    private val objectPointer: h3_2<*>,
    private val propertyKey: Long,
    private val original: Any?,
    private val updatePolicy: l_2,
    private val cache: MutableMap<b_2, b_2>
) : Function1<f_2, Any?> {
    /**
     * The argument is ignored; original must be an f_2 or the cast throws.
     */
    override fun invoke(it: f_2): Any? {
        // The handle is read from objectPointer.c() and goes through o0 before p2_2.d is built.
        val targetPointer = d0_2.a.o1(objectPointer.c(), propertyKey)
        d0_2.a.o0(targetPointer)
        return p2_2.d(
            objectPointer.t(),
            objectPointer.v(),
            targetPointer,
            false,
            false
        ).x(
            0,
            (original as f_2).e(),
            updatePolicy,
            cache
        )
    }
}
