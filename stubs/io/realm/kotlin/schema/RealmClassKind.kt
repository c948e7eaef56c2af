// Stands in for Realm Kotlin's RealmClassKind: whether a model is a standard or an embedded object.
package io.realm.kotlin.schema

enum class RealmClassKind { STANDARD, EMBEDDED, ASYMMETRIC }
