// Stands in for Realm's storage core: the objects of one in-memory realm, by class, keyed by primary key where there is one.
package io.realm.kotlin.internal

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kotlinx.coroutines.flow.MutableStateFlow

internal class RealmStore {
    init {
        stores.add(this)
    }

    companion object {
        /** Every store opened, for the backlinks of the objects they hold. */
        val stores: MutableList<RealmStore> = java.util.concurrent.CopyOnWriteArrayList()
    }

    private val objects = LinkedHashMap<Class<*>, MutableList<Any>>()

    /** Counts the writes, for the queries' flows. */
    val version = MutableStateFlow(0L)

    /** Stores [instance] and, as copyToRealm does, the standard objects it links to. */
    fun <T : Any> put(instance: T, updatePolicy: UpdatePolicy): T = synchronized(this) {
        store(instance, updatePolicy)
        linksOf(instance).forEach { if (all(it.javaClass).none { stored -> stored === it }) put(it, updatePolicy) }
        instance
    }

    private fun store(instance: Any, updatePolicy: UpdatePolicy) {
        val rows = objects.getOrPut(instance.javaClass) { ArrayList() }
        val key = primaryKeyOf(instance)
        val index = if (key == null) -1 else rows.indexOfFirst { primaryKeyOf(it) == key }
        when {
            index < 0 -> rows.add(instance)
            updatePolicy == UpdatePolicy.ALL -> rows[index] = instance
            else -> throw IllegalArgumentException("Attempting to create an object of type '${instance.javaClass.simpleName}' with an existing primary key value '$key'.")
        }
    }

    private fun linksOf(instance: Any): List<RealmObject> {
        val links = ArrayList<RealmObject>()
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                when (val value = field.get(instance)) {
                    is RealmObject -> links.add(value)
                    is Iterable<*> -> value.filterIsInstance<RealmObject>().forEach(links::add)
                }
            }
            type = type.superclass
        }
        return links
    }

    /** How many stored objects link to [item]. */
    fun linkCount(item: Any): Int = synchronized(this) { objects.values.flatten().count { stored -> linksOf(stored).any { it === item } } }

    fun <T : Any> all(clazz: Class<T>): List<T> = synchronized(this) {
        val embedded = if (EmbeddedRealmObject::class.java.isAssignableFrom(clazz)) objects.values.flatten().flatMap(::embeddedOf) else emptyList()
        (objects.entries.filter { clazz.isAssignableFrom(it.key) }.flatMap { it.value } + embedded.filter(clazz::isInstance)).map(clazz::cast)
    }

    /** The embedded objects [instance] holds, as Realm keeps them with their parent. */
    private fun embeddedOf(instance: Any): List<Any> {
        val found = ArrayList<Any>()
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                when (val value = field.get(instance)) {
                    is EmbeddedRealmObject -> found.addAll(listOf(value) + embeddedOf(value))
                    is Iterable<*> -> value.filterIsInstance<EmbeddedRealmObject>().forEach { found.addAll(listOf(it) + embeddedOf(it)) }
                }
            }
            type = type.superclass
        }
        return found
    }

    /** The schema version the objects were stored under; null until the store is first opened. */
    var schemaVersion: Long? = null

    fun named(className: String): List<Any> = synchronized(this) {
        objects.entries.filter { it.key.simpleName == className }.flatMap { it.value }
    }

    fun remove(instance: Any) = synchronized(this) {
        objects[instance.javaClass]?.removeAll { it === instance }
    }

    fun clear() = synchronized(this) { objects.clear() }

    /** The stored object [instance] stands for: itself, or the stored object of its class with its primary key. */
    fun <T : Any> latest(instance: T): T? = synchronized(this) {
        val rows = all(instance.javaClass)
        rows.firstOrNull { it === instance } ?: primaryKeyOf(instance)?.let { key -> rows.firstOrNull { primaryKeyOf(it) == key } }
    }

    private fun primaryKeyOf(instance: Any): Any? {
        val companion = runCatching { instance.javaClass.getField("Companion").get(null) }.getOrNull()
        if (companion is RealmObjectCompanion) {
            @Suppress("UNCHECKED_CAST")
            return (companion.c() as kotlin.reflect.KProperty1<Any, Any?>?)?.get(instance)
        }
        var type: Class<*>? = instance.javaClass
        while (type != null) {
            // Kotlin keeps a property's annotation on its synthetic get<Name>$annotations method.
            val annotated = type.declaredMethods.firstOrNull { it.name.endsWith("\$annotations") && it.isAnnotationPresent(PrimaryKey::class.java) }
                ?.name?.removePrefix("get")?.removeSuffix("\$annotations")?.replaceFirstChar(Char::lowercase)
            type.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) || it.name == annotated }?.let {
                it.isAccessible = true
                return it.get(instance)
            }
            type = type.superclass
        }
        return null
    }
}
