// Stands in for Realm Kotlin's backlinks delegates (io.realm.kotlin.ext.backlinks): the stored objects whose link or list property points at this object, or an embedded object's parent.
package io.realm.kotlin.ext

import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

class BacklinksDelegate<T : TypedRealmObject>(private val sourceClass: KClass<T>, private val sourceProperty: KProperty1<T, *>) {
    /**
     * Sources are gathered from every store opened in the process and matched by identity; Realm
     * Kotlin looks only in the object's own realm.
     */
    operator fun getValue(reference: RealmObject, targetProperty: KProperty<*>): RealmResults<T> =
        RealmResults(RealmStore.stores.flatMap { it.all(sourceClass.java) }.filter { source ->
            when (val value = sourceProperty.get(source)) {
                is Iterable<*> -> value.any { it === reference }
                else -> value === reference
            }
        })
}

@Suppress("UnusedReceiverParameter")
inline fun <reified T : TypedRealmObject> RealmObject.backlinks(sourceProperty: KProperty1<T, *>): BacklinksDelegate<T> =
    BacklinksDelegate(T::class, sourceProperty)

class EmbeddedBacklinksDelegate<T : TypedRealmObject>(private val sourceClass: KClass<T>, private val sourceProperty: KProperty1<T, *>) {
    operator fun getValue(reference: EmbeddedRealmObject, targetProperty: KProperty<*>): T =
        RealmStore.stores.flatMap { it.all(sourceClass.java) }.first { source ->
            when (val value = sourceProperty.get(source)) {
                is Iterable<*> -> value.any { it === reference }
                else -> value === reference
            }
        }
}

@Suppress("UnusedReceiverParameter")
inline fun <reified T : TypedRealmObject> EmbeddedRealmObject.backlinks(sourceProperty: KProperty1<T, *>): EmbeddedBacklinksDelegate<T> =
    EmbeddedBacklinksDelegate(T::class, sourceProperty)
