// Stands in for Realm Kotlin's dynamic API (io.realm.kotlin.dynamic): stored objects read and written by class and property name.
package io.realm.kotlin.dynamic

import io.realm.kotlin.internal.Predicate
import kotlin.reflect.KClass

class DynamicRealm internal constructor(private val schemaVersion: Long) {
    /** The schema version of the realm. */
    fun y(): Long = schemaVersion
}

open class DynamicRealmObject internal constructor(internal val target: Any) {
    /** The value of [propertyName], as [clazz]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> r(propertyName: String, clazz: KClass<T>): T = Predicate.property(target, propertyName) as T
}

class DynamicMutableRealmObject internal constructor(target: Any) : DynamicRealmObject(target) {
    fun <T> set(propertyName: String, value: T): DynamicMutableRealmObject {
        val setters = listOf("set" + propertyName.replaceFirstChar(Char::uppercase), "set" + propertyName.removePrefix("is"))
        target.javaClass.methods.first { it.name in setters && it.parameterCount == 1 }.invoke(target, value)
        return this
    }
}
