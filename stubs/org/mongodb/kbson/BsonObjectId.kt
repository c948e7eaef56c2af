// Stands in for kbson's BsonObjectId (org.mongodb.kbson): a 12-byte id of seconds, a random process part and a counter.
package org.mongodb.kbson

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

class BsonObjectId private constructor(private val bytes: ByteArray) : Comparable<BsonObjectId> {
    constructor() : this(next())

    constructor(hexString: String) : this(hexString.chunked(2).map { it.toInt(16).toByte() }.toByteArray().also {
        require(it.size == 12) { "invalid hexadecimal representation of an ObjectId: [$hexString]" }
    })

    /** The 12 bytes of the id. */
    fun U(): ByteArray = bytes.copyOf()

    fun toHexString(): String = bytes.joinToString("") { "%02x".format(it) }

    override fun compareTo(other: BsonObjectId): Int = toHexString().compareTo(other.toHexString())

    override fun equals(other: Any?): Boolean = other is BsonObjectId && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = "BsonObjectId(${toHexString()})"

    companion object {
        /** A new id. */
        fun b(): BsonObjectId = BsonObjectId()

        /** The id of [bytes]. */
        fun d(bytes: ByteArray): BsonObjectId = BsonObjectId(bytes.copyOf())

        private val random = ByteArray(5).also { SecureRandom().nextBytes(it) }
        private val counter = AtomicInteger(SecureRandom().nextInt())

        private fun next(): ByteArray {
            val seconds = (System.currentTimeMillis() / 1000).toInt()
            val count = counter.getAndIncrement()
            return byteArrayOf(
                (seconds shr 24).toByte(), (seconds shr 16).toByte(), (seconds shr 8).toByte(), seconds.toByte(),
                *random,
                (count shr 16).toByte(), (count shr 8).toByte(), count.toByte(),
            )
        }
    }
}
