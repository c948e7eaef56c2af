// Stands in for Realm Kotlin's RealmClassKind under the shrunk name the models call it by.
package q10

typealias d_2 = io.realm.kotlin.schema.RealmClassKind
