// Stands in for Realm Kotlin's schema builders under the shrunk names the models call them by.
package j10

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyInfo
import io.realm.kotlin.internal.interop.PropertyType
import kotlin.reflect.KClass

typealias g_2 = io.realm.kotlin.internal.schema.RealmClassImpl

object e_2 {
    fun a(
        name: String,
        publicName: String,
        type: PropertyType,
        collectionType: CollectionType,
        linkTarget: KClass<*>?,
        linkOriginPropertyName: String,
        isNullable: Boolean,
        isPrimaryKey: Boolean,
        isIndexed: Boolean,
        isFullTextIndexed: Boolean,
    ) = PropertyInfo(name, publicName, type, collectionType, linkTarget, linkOriginPropertyName, isNullable, isPrimaryKey, isIndexed, isFullTextIndexed)
}
