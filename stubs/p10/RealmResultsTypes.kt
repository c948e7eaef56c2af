// Stands in for Realm Kotlin's RealmResults under the shrunk name the generated models call it by.
package p10

typealias c_2<T> = io.realm.kotlin.query.RealmResults<T>
