/*
 * Gives untyped callers one shared object that reads and writes an image's BsonObjectId
 * identifier.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl
import org.mongodb.kbson.BsonObjectId

/**
 * Reference to the `id` property of [ImageContentDbo].
 */
internal object ImageIdProperty : MutablePropertyReference1Impl(ImageContentDbo::class.java, "id", "getId()Lorg/mongodb/kbson/BsonObjectId;", 0) {
    /**
     * Returns the BsonObjectId object itself, not a string form of it.
     */
    override fun get(receiver: Any?): Any? = (receiver as ImageContentDbo).id

    /**
     * Only a non-null BsonObjectId passes the cast; a string form of the id, or null, throws
     * before the id is replaced.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ImageContentDbo).id = value as BsonObjectId
    }
}
