// Stands in for Realm Kotlin's backlinks delegate under the shrunk names the generated models call it by.
package c10

import io.realm.kotlin.ext.BacklinksDelegate
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1

object e_2 {
    /** The backlinks of [owner] through [sourceProperty] of [sourceClass]. */
    @Suppress("UNUSED_PARAMETER")
    fun <T : TypedRealmObject> a(owner: RealmObject, sourceProperty: KProperty1<T, *>, sourceClass: KClass<T>): ShrunkBacklinks<T> =
        ShrunkBacklinks(BacklinksDelegate(sourceClass, sourceProperty))
}

class ShrunkBacklinks<T : TypedRealmObject>(private val delegate: BacklinksDelegate<T>) {
    fun a(reference: RealmObject, targetProperty: KProperty<*>) = delegate.getValue(reference, targetProperty)
}
