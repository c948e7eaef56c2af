// Stands in for Realm Kotlin's object types (io.realm.kotlin.types) under the shrunk names the models call them by.
package r10

typealias b_2 = io.realm.kotlin.types.BaseRealmObject
typealias j_2 = io.realm.kotlin.types.RealmObject
typealias d_2 = io.realm.kotlin.types.EmbeddedRealmObject
typealias m_2 = io.realm.kotlin.types.TypedRealmObject
typealias f_2 = io.realm.kotlin.types.RealmAny
