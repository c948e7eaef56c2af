// Stands in for Realm Kotlin's native interop layer (io.realm.kotlin.internal.interop): rows are in-memory maps instead of native objects.
package io.realm.kotlin.internal.interop

import kotlin.reflect.KClass

/**
 * Keys compare by property name here, while Realm Kotlin's PropertyKey wraps a native numeric key;
 * a numeric key given to h1, o1 or H becomes its decimal text and finds only what was stored under
 * that text.
 */
class PropertyKey(val name: String) {
    fun g(): PropertyKey = this
    override fun equals(other: Any?) = other is PropertyKey && other.name == name
    override fun hashCode() = name.hashCode()
}

/** A stored row: the values of one managed object; links to other objects are rows too. */
class NativePointer {
    /**
     * A row is a plain map on the JVM heap rather than a handle to native memory.
     */
    val values = HashMap<PropertyKey, Any?>()

    /** The values of a list that a row holds. */
    val items = ArrayList<Any?>()
}

enum class ValueType(private val nativeValue: Int) {
    RLM_TYPE_NULL(0), RLM_TYPE_INT(1), RLM_TYPE_BOOL(2), RLM_TYPE_STRING(3), RLM_TYPE_BINARY(4),
    RLM_TYPE_TIMESTAMP(5), RLM_TYPE_FLOAT(6), RLM_TYPE_DOUBLE(7), RLM_TYPE_LINK(8), RLM_TYPE_OBJECT_ID(9);

    fun b(): Int = nativeValue
}

enum class PropertyType {
    RLM_PROPERTY_TYPE_INT, RLM_PROPERTY_TYPE_BOOL, RLM_PROPERTY_TYPE_STRING, RLM_PROPERTY_TYPE_BINARY,
    RLM_PROPERTY_TYPE_MIXED, RLM_PROPERTY_TYPE_TIMESTAMP, RLM_PROPERTY_TYPE_OBJECT_ID, RLM_PROPERTY_TYPE_FLOAT, RLM_PROPERTY_TYPE_DOUBLE,
    RLM_PROPERTY_TYPE_OBJECT, RLM_PROPERTY_TYPE_LINKING_OBJECTS,
}

enum class CollectionType { RLM_COLLECTION_TYPE_NONE, RLM_COLLECTION_TYPE_LIST, RLM_COLLECTION_TYPE_SET, RLM_COLLECTION_TYPE_DICTIONARY }

@Suppress("ClassName")
class realm_value_t(val value: Any?) {
    fun l(): Int = when (value) {
        null -> ValueType.RLM_TYPE_NULL
        is Boolean -> ValueType.RLM_TYPE_BOOL
        is Int, is Long, is Short, is Byte -> ValueType.RLM_TYPE_INT
        is String -> ValueType.RLM_TYPE_STRING
        is ByteArray -> ValueType.RLM_TYPE_BINARY
        is Float -> ValueType.RLM_TYPE_FLOAT
        is Double -> ValueType.RLM_TYPE_DOUBLE
        is NativePointer -> ValueType.RLM_TYPE_LINK
        is org.mongodb.kbson.BsonObjectId -> ValueType.RLM_TYPE_OBJECT_ID
        else -> ValueType.RLM_TYPE_TIMESTAMP
    }.b()

    fun j(): String = value as String
    fun g(): Long = (value as Number).toLong()
    fun n(): Boolean = value as Boolean
    fun i(): ObjectIdValue = ObjectIdValue((value as org.mongodb.kbson.BsonObjectId).toByteArray())
}

/** A stored object id: its 12 bytes. */
class ObjectIdValue(private val bytes: ByteArray) {
    fun b(): ByteArray = bytes
}

class RealmValue(val value: realm_value_t) {
    fun f(): realm_value_t = value

    companion object {
        fun a(value: realm_value_t) = RealmValue(value)
    }
}

class Link(val target: NativePointer)

object RealmValueLinks {
    fun e(value: realm_value_t): Link = Link(value.value as NativePointer)
}

interface MemAllocator

object JvmMemAllocator : MemAllocator {
    val a: JvmMemAllocator get() = this
}

interface MemTrackingAllocator : MemAllocator {
    fun i(value: String?): realm_value_t
    fun g(value: ByteArray): realm_value_t
    fun n(value: Long?): realm_value_t
    fun c(value: org.mongodb.kbson.BsonObjectId): realm_value_t
    fun e(value: ByteArray): realm_value_t
    fun f(reference: io.realm.kotlin.internal.RealmObjectReference<*>?): realm_value_t
    fun k(value: Boolean): realm_value_t
    fun l(): realm_value_t
    fun b()
}

class JvmMemTrackingAllocator : MemTrackingAllocator {
    override fun i(value: String?) = realm_value_t(value)
    override fun g(value: ByteArray) = realm_value_t(value)
    override fun n(value: Long?) = realm_value_t(value)
    override fun c(value: org.mongodb.kbson.BsonObjectId) = realm_value_t(value)
    override fun e(value: ByteArray) = realm_value_t(org.mongodb.kbson.BsonObjectId(value))
    override fun f(reference: io.realm.kotlin.internal.RealmObjectReference<*>?) = realm_value_t(reference?.c())
    override fun k(value: Boolean) = realm_value_t(value)
    override fun l() = realm_value_t(null)
    /**
     * Freeing does nothing here, since these values are ordinary JVM objects.
     */
    override fun b() = Unit
}

object RealmInterop {
    val a: RealmInterop get() = this

    fun h0(allocator: MemAllocator, obj: NativePointer, key: PropertyKey): realm_value_t = realm_value_t(obj.values[key])

    fun i1(obj: NativePointer, key: PropertyKey): NativePointer = NativePointer().also { obj.values[key] = it }

    /** The dictionary held in the property with the native [key] of the row [obj]. */
    fun h1(obj: NativePointer, key: Long): NativePointer = collection(obj, key)

    /** Empties a dictionary. */
    fun C(dictionary: NativePointer) = dictionary.values.clear()

    /** The list held in the property with the native [key] of the row [obj]. */
    fun o1(obj: NativePointer, key: Long): NativePointer = collection(obj, key)

    /** Empties a list. */
    fun o0(list: NativePointer) = list.items.clear()

    private fun collection(obj: NativePointer, key: Long): NativePointer =
        obj.values.getOrPut(PropertyKey(key.toString())) { NativePointer() } as NativePointer
}

class ClassInfo(val name: String, val primaryKey: String?, val numProperties: Long, val isEmbedded: Boolean, val isAbstract: Boolean) {
    companion object i {
        fun a(name: String, primaryKey: String?, numProperties: Long, isEmbedded: Boolean, isAbstract: Boolean) =
            ClassInfo(name, primaryKey, numProperties, isEmbedded, isAbstract)
    }
}

class PropertyInfo(
    val name: String,
    val publicName: String,
    val type: PropertyType,
    val collectionType: CollectionType,
    val linkTarget: KClass<*>?,
    val linkOriginPropertyName: String,
    val isNullable: Boolean,
    val isPrimaryKey: Boolean,
    val isIndexed: Boolean,
    val isFullTextIndexed: Boolean,
)
