package url

import java.net.URI

object UrlHostExtractor {

    /** The host of [url], or null when [url] has none. */
    fun extractHost(url: String): String? =
        runCatching { url.trim().let { URI(if ("://" in it) it else "http://$it").host } }.getOrNull()
}
