/*
 * Function object that writes a raw RealmValue into one fixed property of an ArticleDbo object,
 * passing its realm_value_t to y2_2.H with no conversion or check.
 */
package com.jaltevio.data.news.db.article

import d10.h3_2
import d10.y2_2
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.internal.interop.realm_value_t

public class RealmValueSetter(private val realmObject: h3_2<ArticleDbo>, private val propertyKey: Long) : (RealmValue) -> Unit {
    fun storeValue(realmValue: realm_value_t) {
        y2_2.H(realmObject, propertyKey, realmValue)
    }
    override operator fun invoke(p1: RealmValue) = storeValue(p1.value)
}
