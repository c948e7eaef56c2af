// Stands in for Facebook's Instagram oEmbed endpoint (graph.facebook.com/instagram_oembed): answers a post's embed, made from the post address asked for.
package newsapi

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

/**
 * GET instagram_oembed?url=<post address>&access_token=<app id>|<client token>: the oEmbed answer for a post at
 * instagram.com/p/<code> (or /reel/, /tv/): Instagram's blockquote, linking the post, and its embed script. Without an
 * access token, or for an address that is no post, the Graph API's error (400).
 */
class InstagramService {
    fun attachTo(server: HttpServer) {
        server.createContext("/instagram_oembed") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    private fun answer(exchange: HttpExchange) {
        val query = exchange.queryParameters()
        val post = POST.matchEntire(query["url"].orEmpty())
        val (status, json) = when {
            // Any non-empty token is accepted, unlike the Graph API, which rejects an invalid or
            // expired one.
            query["access_token"].isNullOrEmpty() -> 400 to error(104, "An access token is required to request this resource.")
            post == null -> 400 to error(100, "The url parameter is not an Instagram post: ${query["url"]}")
            else -> 200 to embed("https://www.instagram.com/${post.groupValues[1]}/${post.groupValues[2]}/")
        }
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun embed(permalink: String) = JsonObject().apply {
        addProperty("version", "1.0")
        addProperty("provider_name", "Instagram")
        addProperty("provider_url", "https://www.instagram.com/")
        addProperty("type", "rich")
        addProperty("width", 658)
        addProperty(
            "html",
            """<blockquote class="instagram-media" data-instgrm-permalink="$permalink" data-instgrm-version="14" style="max-width:658px;">""" +
                """<a href="$permalink" target="_blank">View this post on Instagram</a></blockquote>""" +
                """<script async defer src="//www.instagram.com/embed.js"></script>""",
        )
    }

    private fun error(code: Int, message: String) = JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("message", message)
            addProperty("type", if (code == 104) "OAuthException" else "IGApiException")
            addProperty("code", code)
        })
    }

    companion object {
        private val POST = Regex("https?://(?:www\\.)?instagram\\.com/(p|reel|tv)/([A-Za-z0-9_-]+)/?(?:\\?.*)?")
    }
}
