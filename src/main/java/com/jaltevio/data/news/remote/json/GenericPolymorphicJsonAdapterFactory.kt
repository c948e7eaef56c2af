/*
 * The Builder collects a locator, labels, subtypes, a lenient flag and a fallback, and build()
 * turns them into a Moshi factory. When reading, each object is first decoded whole into a Map.
 * The label is taken from that map, and the map is then decoded again with the labelled subtype's
 * adapter. Writing bypasses labels and serialises by the value's runtime class.
 */
package com.jaltevio.data.news.remote.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads the subtypes of [baseType]: the [KeyLocator] finds the type label in the JSON object, the label picks the
 * subtype. Unknown labels (and, when lenient, objects that don't fit their subtype) become the default value. A
 * sub-interface of [baseType] is read the same way, as null where the subtype read doesn't implement it.
 */
class GenericPolymorphicJsonAdapterFactory private constructor(
    private val baseType: Class<*>,
    private val keyLocator: KeyLocator,
    private val isLenient: Boolean,
    private val subtypes: Map<String, Class<*>>,
    private val defaultFactory: ((String?) -> Any)?,
) : JsonAdapter.Factory {

    /**
     * A fun interface, so a lambda can serve as the locator. It receives the whole object as a
     * map.
     */
    fun interface KeyLocator {
        fun find(jsonObject: Map<String, Any?>): String
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Claims baseType and any interface extending it, but only without qualifier annotations.
        // Every other type falls through to later factories.
        if (!(rawType == baseType || rawType.isInterface && baseType.isAssignableFrom(rawType)) || annotations.isNotEmpty()) return null
        // Subtype adapters are resolved once, when Moshi creates the adapter for this type.
        val adapters = subtypes.mapValues { moshi.adapter<Any>(it.value) }
        val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        return object : JsonAdapter<Any>() {
            // The instance check also applies to values from defaultFactory.
            override fun fromJson(reader: JsonReader): Any? = read(reader)?.takeIf(rawType::isInstance)

            private fun read(reader: JsonReader): Any? {
                // A JSON null returns null without looking for a label.
                val jsonObject = mapAdapter.fromJson(reader) ?: return null
                // Any exception in the locator becomes a null label. The default locator never
                // throws: a missing "type" key gives the string "null", because toString of null
                // is "null".
                val label = runCatching { keyLocator.find(jsonObject) }.getOrNull()
                // An unmapped label returns defaultFactory's value, or throws if no default is
                // set. For example, if only "text" is mapped and a default is set, the label
                // "video" gives defaultFactory("video").
                val adapter = adapters[label] ?: return defaultFactory?.invoke(label)
                    ?: throw JsonDataException("Unknown type '$label' of ${baseType.simpleName} at ${reader.path}")
                return try {
                    adapter.fromJsonValue(jsonObject)
                } catch (e: JsonDataException) {
                    // If lenient mode is off or no default is set, a subtype mismatch is rethrown.
                    if (isLenient && defaultFactory != null) defaultFactory.invoke(label) else throw e
                }
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // Uses the runtime class's adapter and adds no label. Output reads back only if
                // the subtype itself writes the key that the locator looks for.
                if (value == null) writer.nullValue() else moshi.adapter<Any>(value.javaClass).toJson(writer, value)
            }
        }
    }

    class Builder(private val baseType: Class<*>) {
        /**
         * The default locator reads the "type" entry. Because Moshi decodes untyped numbers as
         * Double, a numeric type of 1 becomes the label "1.0".
         */
        private var keyLocator = KeyLocator { it["type"].toString() }
        private var isLenient = false
        private val subtypes = LinkedHashMap<String, Class<*>>()
        private var defaultFactory: ((String?) -> Any)? = null

        fun setKey(keyLocator: KeyLocator) = apply { this.keyLocator = keyLocator }
        fun setLenient(isLenient: Boolean) = apply { this.isLenient = isLenient }
        /**
         * A repeated label replaces the earlier subtype for that label.
         */
        fun map(label: String, subtype: Class<*>) = apply { subtypes[label] = subtype }
        fun setDefaultFactoryForUnKnownType(factory: (String?) -> Any) = apply { defaultFactory = factory }
        fun build() = GenericPolymorphicJsonAdapterFactory(baseType, keyLocator, isLenient, subtypes, defaultFactory)
    }
}
