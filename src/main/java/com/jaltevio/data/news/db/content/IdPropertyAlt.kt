/*
 * Mutable property reference to ContentDbo's BsonObjectId id; set casts to the non-null
 * BsonObjectId, so a null value throws rather than clearing the id.
 */
package com.jaltevio.data.news.db.content

import kotlin.jvm.internal.MutablePropertyReference1Impl

import org.mongodb.kbson.BsonObjectId

internal object IdPropertyAlt : MutablePropertyReference1Impl(
    ContentDbo::class.java,
    "id",
    "getId()Lorg/mongodb/kbson/BsonObjectId;",
    0
) {
    override fun get(`$this`: Any?): Any? {
        return (`$this` as ContentDbo).id
    }

    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ContentDbo).id = value as BsonObjectId
    }
}
