// Stands in for Realm Kotlin's Realm under the shrunk name the stores call it by.
package a10

typealias i_2 = io.realm.kotlin.Realm
