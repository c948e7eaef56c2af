/*
 * Keeps string-keyed values stamped with the clock time at insertion, and treats each one as
 * expired once more than the configured milliseconds have passed; expired entries are removed only
 * when they are read.
 */
package cache

class ExpiringCache<T>(
    private val clock: Clock = Clock.SystemClock2(),
    private val expirationMillis: Long = DEFAULT_EXPIRATION_MILLIS,
) {

    private val entries = mutableMapOf<String, CacheableContent<T>>()

    /**
     * The test is strictly greater, so an entry read exactly expireIn ms after its put is still
     * returned.
     */
    private fun CacheableContent<T>.isExpired(expireIn: Long) =
        clock.get() - timestamp > expireIn

    fun contains(key: String) = entries.contains(key)

    operator fun get(key: String): T? {
        val cacheableContent = entries[key] ?: return null
        return if (cacheableContent.isExpired(expirationMillis)) {
            entries.remove(key)
            null
        } else {
            cacheableContent.content
        }
    }

    fun put(key: String, content: T) {
        entries[key] = CacheableContent(timestamp = clock.get(), content = content)
    }

    data class CacheableContent<T>(val timestamp: Long, val content: T)

    companion object {
        // 30 minutes
        private const val DEFAULT_EXPIRATION_MILLIS = 30 * 60 * 1000L
    }
}
