/*
 * newFactory registers an adapter for exactly one raw class with no qualifier annotations, and
 * that adapter wraps the adapter Moshi would otherwise use. Because the value is buffered into a
 * tree before decoding, a mismatch leaves the reader past that value, and the surrounding object
 * still parses. For example, with Boolean and a default of false, a JSON "yes" yields false.
 */
package com.jaltevio.data.news.remote.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** Reads a value with the next adapter and answers [defaultValue] where the JSON doesn't fit the type. */
class DefaultOnDataMismatchAdapter<T> private constructor(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T,
    private val isLenient: Boolean,
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        // Reading the whole value first means that on failure the reader has already consumed it,
        // so parsing moves on to the next field.
        val value = reader.readJsonValue()
        return try {
            delegate.let { if (isLenient) it.lenient() else it }.fromJsonValue(value)
        } catch (e: JsonDataException) {
            // Only JsonDataException is caught. Malformed text fails inside readJsonValue, before
            // the try, and still propagates.
            defaultValue
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)

    companion object {
        fun <T> newFactory(type: Class<T>, defaultValue: T, isLenient: Boolean): Factory = object : Factory {
            override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                if (Types.getRawType(requestedType) != type || annotations.isNotEmpty()) {
                    null
                } else {
                    // nextAdapter skips this factory, which avoids recursion and yields the
                    // adapter Moshi would have chosen otherwise.
                    DefaultOnDataMismatchAdapter(moshi.nextAdapter<T>(this, type, annotations), defaultValue, isLenient)
                }
        }
    }
}
