/*
 * Function object bound to one ArticleDbo object and one property key: invoke takes a b_2 out of
 * the f_2 value, resolves a reference for it, and writes that reference, or null, into the
 * property through y2_2.H. updatePolicy and cache pass unchanged to every t3_2.a call this
 * instance makes.
 */
package com.jaltevio.data.news.db.article

import a10.l_2
import d10.h3_2
import d10.k3_2
import d10.t3_2
import d10.y2_2
import io.realm.kotlin.internal.interop.n_2
import r10.b_2
import r10.f_2

public class ObjectImporter(private val realmObject: h3_2<ArticleDbo>, private val propertyKey: Long, private val updatePolicy: l_2, private val cache: MutableMap<b_2, b_2>) : (f_2) -> Unit {
    // Links the object held by the value, copying it into this realm first when it is not managed yet.
    fun importObject(realmValue: f_2) {
        var value: b_2? = realmValue.b(b_2::class)
        realmObject.e()
        val mediator = realmObject.t()
        val owner = realmObject.v()
        if (value != null) {
            val reference = k3_2.c(value)
            if (reference != null) {
                // An object that already has a reference must share realmObject's v() owner;
                // otherwise import stops with IllegalArgumentException before anything is written.
                if (reference.v() != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                value = t3_2.a(mediator, owner.H(), value, updatePolicy, cache)
            }
        }
        // When realmValue holds no b_2, value stays null, so null goes to allocator.f and is
        // written.
        val managedReference = if (value != null) k3_2.c(value) else null
        val allocator = n_2()
        y2_2.H(realmObject, propertyKey, allocator.f(managedReference))
        allocator.b()
    }
    override operator fun invoke(p1: f_2) = importObject(p1)
}
