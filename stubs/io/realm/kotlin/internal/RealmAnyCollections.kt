// Stands in for Realm Kotlin's RealmAny list and dictionary operators (io.realm.kotlin.internal): the values of a mixed collection held in a row's property.
package io.realm.kotlin.internal

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Stores a value of a mixed collection: an object it holds is copied into the realm first, as copyToRealm does. */
private fun stored(value: RealmAny?, mediator: Any, realm: RealmReference, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>): RealmAny? {
    val obj = runCatching { value?.b(BaseRealmObject::class) }.getOrNull() ?: return value
    if (RealmObjectUtil.c(obj) != null) return value
    return RealmAny(RealmUtils.a(mediator, realm.H(), obj, updatePolicy, cache))
}

class RealmAnyMapOperator(private val mediator: Any, private val realm: RealmReference, private val map: NativePointer) {
    /** putAll: stores each entry of [from] under its key. */
    fun l(from: Map<String, RealmAny?>, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) {
        from.forEach { (key, value) -> map.values[PropertyKey(key)] = stored(value, mediator, realm, updatePolicy, cache) }
    }
}

class RealmAnyListOperator(private val mediator: Any, private val realm: RealmReference, private val list: NativePointer) {
    /** insertAll: inserts [elements] at [index]. */
    fun x(index: Int, elements: Collection<RealmAny?>, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>): Boolean =
        list.items.addAll(index, elements.map { stored(it, mediator, realm, updatePolicy, cache) })
}

object RealmMapInternal {
    /** The RealmAny dictionary operator over [map]. */
    fun a(mediator: Any, realm: RealmReference, map: NativePointer, issueDynamicObject: Boolean, issueDynamicMutableObject: Boolean) =
        RealmAnyMapOperator(mediator, realm, map)
}

object RealmListInternal {
    /** The RealmAny list operator over [list]. */
    fun d(mediator: Any, realm: RealmReference, list: NativePointer, issueDynamicObject: Boolean, issueDynamicMutableObject: Boolean) =
        RealmAnyListOperator(mediator, realm, list)
}
