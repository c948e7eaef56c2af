// Stands in for Realm Kotlin's UpdatePolicy under the shrunk name the models call it by.
package a10

typealias l_2 = io.realm.kotlin.UpdatePolicy
