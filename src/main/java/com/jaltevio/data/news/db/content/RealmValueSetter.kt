/*
 * Writes a realm_value_t into the propertyKey slot of objectPointer through y2_2.a.H.
 */
package com.jaltevio.data.news.db.content

import d10.h3_2
import d10.y2_2

import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.realm_value_t

class RealmValueSetter(
    private val objectPointer: h3_2<*>,
    private val propertyKey: Long
) : Function1<m0_2, Unit> {
    /**
     * Unwraps the argument with f() and forwards the result to setRealmValue.
     */
    override fun invoke(it: m0_2) {
        setRealmValue(it.f())
    }

    fun setRealmValue(realmValue: realm_value_t) {
        y2_2.a.H(objectPointer, propertyKey, realmValue)
    }
}
