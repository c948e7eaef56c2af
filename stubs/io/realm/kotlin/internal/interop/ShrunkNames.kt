// Stands in for Realm Kotlin's interop classes under the shrunk names the models call them by.
package io.realm.kotlin.internal.interop

object a0_2 {
    fun a(key: PropertyKey): PropertyKey = key
    fun c(key: PropertyKey, other: PropertyKey): Boolean = key == other
}
typealias b0_2 = PropertyType
object d_2 {
    val i: ClassInfo.i get() = ClassInfo
}
typealias d0_2 = RealmInterop
typealias g0_2 = RealmValueLinks
typealias h_2 = CollectionType
typealias m_2 = JvmMemAllocator
typealias m0_2 = RealmValue
typealias n_2 = JvmMemTrackingAllocator
typealias v_2 = MemTrackingAllocator
typealias x0_2 = ValueType
typealias u0_2 = org.mongodb.kbson.BsonObjectId
