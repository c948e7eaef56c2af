/*
 * Exposes VideoContentDbo.id, a kbson BsonObjectId, as a mutable property reference on
 * VideoContentDbo receivers.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.mongodb.kbson.BsonObjectId

internal object VideoIdProperty : MutablePropertyReference1Impl(
    VideoContentDbo::class.java,
    "id",
    "getId()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as VideoContentDbo).id

    /**
     * Only a non-null BsonObjectId passes the cast; a String id throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoContentDbo).id = value as BsonObjectId
    }
}
