// Stands in for Realm Kotlin's Realm and MutableRealm under the shrunk names the stores call them by.
package a10

typealias i_2 = io.realm.kotlin.Realm
typealias g_2 = io.realm.kotlin.MutableRealm
