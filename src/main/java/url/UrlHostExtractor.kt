package url

import java.net.URI

object UrlHostExtractor {

    /** The host of [url], or null when [url] has none. */
    fun extractHost(url: String): String? = runCatching { URI(url.trim()).host }.getOrNull()
}
