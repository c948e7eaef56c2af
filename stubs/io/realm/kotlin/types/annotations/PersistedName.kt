// Stands in for Realm Kotlin's @PersistedName: the name a property is stored and queried under when it differs from the Kotlin name.
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class PersistedName(val name: String)
