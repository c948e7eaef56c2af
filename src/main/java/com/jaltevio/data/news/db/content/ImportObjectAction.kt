/*
 * A callback that writes an object taken from its argument into the propertyKey slot of
 * objectPointer. If k3_2.c gives no reference for it, the object is first passed through t3_2.a
 * with updatePolicy and cache. If it does give one, that reference must belong to objectPointer's
 * typed realm. The resulting reference, or null when the argument yields no object, goes through
 * an n_2 allocator into y2_2.a.H.
 */
package com.jaltevio.data.news.db.content

import a10.l_2

import d10.h3_2
import d10.k3_2
import d10.t3_2
import d10.y2_2

import io.realm.kotlin.internal.interop.n_2

import r10.b_2
import r10.f_2

class ImportObjectAction(
    private val objectPointer: h3_2<*>,
    private val propertyKey: Long,
    private val updatePolicy: l_2,
    private val cache: MutableMap<b_2, b_2>
) : Function1<f_2, Unit> {
    override fun invoke(it: f_2) {
        var objectToImport: b_2? = it.b(b_2::class)
        objectPointer.e()
        val internalRealm = objectPointer.t()
        val typedRealm = objectPointer.v()
        if (objectToImport != null) {
            val reference = k3_2.c(objectToImport)
            if (reference != null) {
                // A reference from a different typed realm stops here with
                // IllegalArgumentException, before anything is written.
                require(reference.v() == typedRealm) {
                    "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                }
            } else {
                // Unmanaged objects are copied into the realm first
                objectToImport = t3_2.a(
                    internalRealm,
                    typedRealm.H(),
                    objectToImport,
                    updatePolicy,
                    cache
                )
            }
        }
        // With a null objectToImport, f receives null and the property is written with no object.
        val allocator = n_2()
        y2_2.a.H(
            objectPointer,
            propertyKey,
            allocator.f(objectToImport?.let { imported -> k3_2.c(imported) })
        )
        // b() runs only after H has used the allocator's f() result.
        allocator.b()
    }
}
