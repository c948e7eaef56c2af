// Stands in for Realm Kotlin's UpdatePolicy: what copyToRealm does when the primary key is already stored.
package io.realm.kotlin

enum class UpdatePolicy { ERROR, ALL }
