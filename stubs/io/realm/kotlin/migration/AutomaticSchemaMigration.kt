// Stands in for Realm Kotlin's AutomaticSchemaMigration: runs when a store is opened with a newer schema version than it holds.
package io.realm.kotlin.migration

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealm
import io.realm.kotlin.dynamic.DynamicRealmObject

fun interface AutomaticSchemaMigration {
    fun migrate(migrationContext: MigrationContext)

    interface MigrationContext {
        /** The realm as it was before the migration. */
        fun c(): DynamicRealm

        fun enumerate(className: String, block: (oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject?) -> Unit)
    }
}
