// Stands in for Realm Kotlin's Realm, TypedRealm and MutableRealm: an in-memory object store, one per file (the configuration's name in the app's files folder), migrated when reopened with a newer schema version.
package io.realm.kotlin

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealm
import io.realm.kotlin.dynamic.DynamicRealmObject
import io.realm.kotlin.internal.RealmInitializer
import io.realm.kotlin.internal.RealmStore
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

interface TypedRealm {
    fun <T : BaseRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
    fun <T : BaseRealmObject> b(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> = query(clazz, query, *args)
}

interface MutableRealm : TypedRealm {
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T
    fun <T : RealmObject> m(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T = copyToRealm(instance, updatePolicy)
    fun <T : BaseRealmObject> findLatest(obj: T): T?
    fun delete(deleteable: Any)
    fun deleteAll()
}

class Realm private constructor(val configuration: RealmConfiguration, private val store: RealmStore) : TypedRealm {

    override fun <T : BaseRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, clazz, query, args.toList())

    /**
     * Here the block runs at once on the calling thread under the store's lock; Realm Kotlin
     * instead runs writes on its own write dispatcher.
     */
    suspend fun <R> write(block: MutableRealm.() -> R): R = writeBlocking(block)

    suspend fun <R> o(block: MutableRealm.() -> R): R = write(block)

    fun <R> writeBlocking(block: MutableRealm.() -> R): R = synchronized(store) {
        // Changes go straight into the shared store, so if the block throws, the changes made so
        // far stay; Realm cancels the whole transaction instead.
        Writer().block().also { store.version.value++ }
    }

    /**
     * Closing does nothing here; in Realm Kotlin, using a closed realm throws.
     */
    fun close() = Unit

    private inner class Writer : MutableRealm {
        override fun <T : BaseRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
            this@Realm.query(clazz, query, *args)

        override fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T =
            store.put(instance, updatePolicy)

        override fun <T : BaseRealmObject> findLatest(obj: T): T? = store.latest(obj)

        override fun delete(deleteable: Any) {
            when (deleteable) {
                is RealmQuery<*> -> deleteable.find().forEach { store.remove(it) }
                is Iterable<*> -> deleteable.toList().forEach { if (it != null) store.remove(it) }
                else -> store.remove(deleteable)
            }
        }

        override fun deleteAll() = store.clear()
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()

        fun open(configuration: RealmConfiguration): Realm = synchronized(stores) {
            val store = stores.getOrPut(java.io.File(RealmInitializer.filesDir, configuration.name).path) { RealmStore() }
            val storedVersion = store.schemaVersion
            if (storedVersion != null && storedVersion < configuration.schemaVersion) {
                (configuration.migration as? AutomaticSchemaMigration)?.migrate(MigrationContext(store, storedVersion))
            }
            store.schemaVersion = configuration.schemaVersion
            Realm(configuration, store)
        }
    }

    private class MigrationContext(private val store: RealmStore, private val oldVersion: Long) : AutomaticSchemaMigration.MigrationContext {
        override fun c() = DynamicRealm(oldVersion)

        override fun enumerate(className: String, block: (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit) =
            synchronized(store) { store.named(className).forEach { block(DynamicRealmObject(it), DynamicMutableRealmObject(it)) } }
    }
}
