// Stands in for Realm Kotlin's RealmResults and RealmQuery under the shrunk names the models and queries call them by.
package p10

typealias c_2<T> = io.realm.kotlin.query.RealmResults<T>
typealias b_2<T> = io.realm.kotlin.query.RealmQuery<T>
