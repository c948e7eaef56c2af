// Stands in for Realm Kotlin's model internals (io.realm.kotlin.internal): the object reference of a managed model, its companion and helper.
package io.realm.kotlin.internal

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.Link
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

interface RealmObjectInternal : BaseRealmObject {
    fun w(): RealmObjectReference<*>?
    fun D(reference: RealmObjectReference<*>?)
}

interface RealmObjectCompanion {
    fun a(): Map<String, Pair<KClass<*>, KProperty1<*, *>>>
    fun b(): Any
    fun c(): KProperty1<*, *>?
    fun d(): RealmClassKind
    fun e(): Any
    fun f(): String
    fun g(): KClass<*>
}

class PropertyMetadata(val name: String, private val key: PropertyKey) {
    fun k(): PropertyKey = key
}

class ClassMetadata(private val companion: RealmObjectCompanion) {
    fun f(): PropertyMetadata? = companion.c()?.name?.let { PropertyMetadata(it, PropertyKey(it)) }
    fun d(key: PropertyKey): PropertyMetadata? = companion.a()[key.name]?.let { PropertyMetadata(key.name, key) }
}

/** The link of a managed model to its stored row. */
class RealmObjectReference<T>(
    private val className: String,
    private val row: NativePointer,
    private val companion: RealmObjectCompanion,
    private val mediator: Any = Unit,
    private val realm: Any = Unit,
) {
    fun Q(propertyName: String): PropertyMetadata = PropertyMetadata(propertyName, PropertyKey(propertyName))
    fun c(): NativePointer = row
    fun e() = Unit
    fun s(): String = className
    fun t(): Any = mediator
    fun u(): ClassMetadata = ClassMetadata(companion)
    fun v(): RealmReference = realm as? RealmReference ?: RealmReference(realm)
}

internal fun companionOf(type: Class<*>): RealmObjectCompanion =
    type.getField("Companion").get(null) as RealmObjectCompanion

/** The realm a managed object belongs to. */
data class RealmReference(val owner: Any) {
    fun H(): Any = owner
}

object RealmObjectUtil {
    /** The reference of a managed object; null for an unmanaged one. */
    fun c(obj: BaseRealmObject): RealmObjectReference<*>? = (obj as? RealmObjectInternal)?.w()

    /** The managed model of a stored link. */
    fun <T : BaseRealmObject> g(link: Link, clazz: KClass<T>, mediator: Any, realm: Any): T = h(link.target, clazz, mediator, realm)

    /** The managed model of a row. */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseRealmObject> h(row: NativePointer, clazz: KClass<T>, mediator: Any, realm: Any): T {
        val companion = companionOf(clazz.java)
        val instance = companion.b() as T
        (instance as RealmObjectInternal).D(RealmObjectReference<T>(companion.f(), row, companion, mediator, realm))
        return instance
    }
}

object RealmUtils {
    /** Copies the unmanaged [value] into the realm it is linked from: the stored object stands for itself. */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseRealmObject> a(mediator: Any, realm: Any, value: T, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>): T =
        cache.getOrPut(value) { (realm as? RealmStore)?.put(value, updatePolicy) ?: value } as T
}

object RealmObjectHelper {
    val a: RealmObjectHelper get() = this

    fun H(reference: RealmObjectReference<*>, key: PropertyKey, transport: realm_value_t) {
        reference.c().values[key] = transport.value
    }

    /** Sets the property with the native [key]. */
    fun H(reference: RealmObjectReference<*>, key: Long, transport: realm_value_t) = H(reference, PropertyKey(key.toString()), transport)

    /** Copies the properties of [source] into [target]. */
    @Suppress("UNCHECKED_CAST")
    fun d(target: BaseRealmObject, source: BaseRealmObject, updatePolicy: UpdatePolicy, cache: MutableMap<BaseRealmObject, BaseRealmObject>) {
        cache[source] = target
        companionOf(source.javaClass).a().values.forEach { (_, property) ->
            val accessor = property as? KMutableProperty1<BaseRealmObject, Any?> ?: return@forEach
            accessor.set(target, accessor.get(source))
        }
    }

    fun E(obj: BaseRealmObject, other: Any?): Boolean {
        val row = (obj as RealmObjectInternal).w()?.c() ?: return obj === other
        return other is RealmObjectInternal && other.w()?.c() === row
    }

    fun F(obj: BaseRealmObject): Int = (obj as RealmObjectInternal).w()?.c()?.hashCode() ?: System.identityHashCode(obj)

    fun G(obj: BaseRealmObject): String {
        val state = if ((obj as RealmObjectInternal).w() == null) "UNMANAGED" else "VALID"
        return "${obj.javaClass.simpleName}{state=$state}@${Integer.toHexString(F(obj))}"
    }
}
