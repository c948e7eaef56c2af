/*
 * Keeps a set of Guava caches, each under an integer id, that map a Content key to values of one
 * type. Callers must register a cache under its id before storing or reading through that id.
 * DefaultContentCache keeps all caches in one map with Any values and casts each back to the
 * caller's type on every call. clear empties and drops every registration, so caches must be
 * registered again before further use.
 */
package app.article.adapter

import androidx.collection.ArrayMap
import com.google.common.cache.Cache
import com.jaltevio.domain.model.content.Content

interface ArticleContentCache {

    fun <T> registerCache(cacheableContent: CacheableContent<T>)

    fun <T : Any> cacheContent(cacheId: Int, contentKey: Content, cachedContent: T)
    fun <T> getCachedContent(cacheId: Int, contentKey: com.jaltevio.domain.model.content.Content?): T?

    fun clear()

    interface CacheableContent<T> {
        val cacheId: Int
        val cache: Cache<com.jaltevio.domain.model.content.Content, T>
    }

    interface CacheProvider {
        val contentCache: ArticleContentCache
    }

    class DefaultContentCache : ArticleContentCache {
        private val caches = ArrayMap<Int, Cache<com.jaltevio.domain.model.content.Content, Any>>()

        /**
         * An id that was never registered makes this cast fail and throw, so every store and read
         * needs a prior registerCache for that id.
         */
        @Suppress("UNCHECKED_CAST") // callers read each cacheId with the value type it was registered with
        private fun <T> getCache(cacheId: Int): Cache<com.jaltevio.domain.model.content.Content, T>
            = caches[cacheId] as Cache<com.jaltevio.domain.model.content.Content, T>

        @Suppress("UNCHECKED_CAST") // values are stored as Any and cast back in getCache
        override fun <T> registerCache(cacheableContent: CacheableContent<T>) {
            // If the id is already registered, the first cache stays and the new one is ignored,
            // even if it is a different Cache object.
            if (caches.containsKey(cacheableContent.cacheId)) return
            caches[cacheableContent.cacheId] = cacheableContent.cache as Cache<com.jaltevio.domain.model.content.Content, Any>
        }

        override fun <T : Any> cacheContent(cacheId: Int, contentKey: com.jaltevio.domain.model.content.Content, cachedContent: T) {
            getCache<T>(cacheId).put(contentKey, cachedContent)
        }

        override fun <T> getCachedContent(cacheId: Int, contentKey: com.jaltevio.domain.model.content.Content?): T? {
            val cache = getCache<T>(cacheId)

            // getIfPresent never loads a value; a key with no entry returns null.
            return cache.getIfPresent(contentKey as Any)
        }

        override fun clear() {
            if(caches.isEmpty()) return

            // Entries are invalidated before the map is cleared, so Cache objects still held
            // through CacheableContent come out empty too.
            caches.values.forEach { it.invalidateAll() }
            caches.clear()
        }
    }
}
