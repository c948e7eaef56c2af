// Stands in for Realm Kotlin's RealmClassImpl: the schema of one model class (class info and properties).
package io.realm.kotlin.internal.schema

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.PropertyInfo

class RealmClassImpl(val cinteropClass: ClassInfo, val cinteropProperties: List<PropertyInfo>) {
    val name: String get() = cinteropClass.name
}
