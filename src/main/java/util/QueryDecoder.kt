/*
 * Helpers for link strings: UTF-8 URL-decoding, a comma list of tags, and an article id.
 */
package util

import java.net.URLDecoder

/** Query strings and encoded texts of links. */
object QueryDecoder {
    fun decode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())

    fun buildQuery(tags: String, flavorName: String): String =
        (listOf(flavorName) + tags.split(',').map { it.trim() }.filter { it.isNotEmpty() }).joinToString(",")

    /**
     * Takes the digits before an optional extension, slash, query or fragment at the end;
     * "/a/story-123.html?x=1" gives "123".
     */
    fun extractArticleId(url: String): String? =
        Regex("(\\d+)(?:\\.[a-z]+)?/?(?:[?#].*)?$").find(url)?.groupValues?.get(1)
}
