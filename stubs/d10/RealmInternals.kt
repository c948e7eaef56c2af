// Stands in for Realm Kotlin's model internals (io.realm.kotlin.internal) under the shrunk names the models call them by.
package d10

typealias e3_2 = io.realm.kotlin.internal.RealmObjectInternal
typealias h3_2<T> = io.realm.kotlin.internal.RealmObjectReference<T>
typealias k3_2 = io.realm.kotlin.internal.RealmObjectUtil
typealias u2_2 = io.realm.kotlin.internal.RealmObjectCompanion
typealias y2_2 = io.realm.kotlin.internal.RealmObjectHelper
typealias t3_2 = io.realm.kotlin.internal.RealmUtils
typealias s2_2 = io.realm.kotlin.internal.RealmMapInternal
typealias p2_2 = io.realm.kotlin.internal.RealmListInternal
