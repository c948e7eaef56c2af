// Stands in for Realm Kotlin's RealmAny (io.realm.kotlin.types): a value of a mixed property, here an object, a list or a dictionary of values.
package io.realm.kotlin.types

import kotlin.reflect.KClass

class RealmAny(private val value: Any?) {
    /** asRealmObject: the object this value holds. */
    fun <T : BaseRealmObject> b(clazz: KClass<T>): T = clazz.java.cast(value)

    /** asDictionary: the values this value holds by key. */
    @Suppress("UNCHECKED_CAST")
    fun c(): Map<String, RealmAny?> = value as Map<String, RealmAny?>

    /** asList: the values this value holds in order. */
    @Suppress("UNCHECKED_CAST")
    fun e(): List<RealmAny?> = value as List<RealmAny?>
}
