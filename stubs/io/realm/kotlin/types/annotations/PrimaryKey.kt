// Stands in for Realm Kotlin's @PrimaryKey: marks the field the in-memory store keys objects by.
package io.realm.kotlin.types.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PrimaryKey
