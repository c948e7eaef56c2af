// Stands in for the Jaltevio news API servers (app config, topic config, topics, articles, sponsorship image): serves the JSON files of a data directory on loopback.
package newsapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Answers GET and POST requests with the file of [dataDir] at the request's path, "{{baseUrl}}" in it replaced with
 * the server's own address (so that the URLs the config hands out lead back here; also in extensionless files, such as articles/<config id>/articles/<id>). The app config, requested as
 * v2/publications/<publication id>/app, is the file app-config.json. Other files (images, audio) go out as their extension's
 * media type, whole or the byte range asked for. [failWith] makes every answer an error until
 * [recover].
 */
class NewsApiServer(private val dataDir: File = File("stubs/newsapi/data"), port: Int = 0) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    @Volatile
    private var errorStatus = 0

    /** The sign-in service's stand-in, on the same address. */
    val signIn = SignInService().also { it.attachTo(server) }

    /** The comments servers' stand-in, on the same address. */
    val comments = CommentsService(dataDir).also { it.attachTo(server) }

    /** The paths requested so far, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        InstagramService().attachTo(server) // the Instagram oEmbed endpoint's stand-in, on the same address
        // One thread per exchange: a long audio download that the player reads slowly holds up no other request.
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): NewsApiServer = apply { server.start() }

    fun failWith(status: Int = 503) {
        errorStatus = status
    }

    fun recover() {
        errorStatus = 0
    }

    @Volatile
    private var gate = CountDownLatch(0)

    /** Holds every answer until [resume]: a test orders the app's requests after what it waits for. */
    fun pause() {
        gate = CountDownLatch(1)
    }

    fun resume() = gate.countDown()

    override fun close() {
        resume()
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        gate.await()
        val path = exchange.requestURI.path.trimStart('/')
        requests.add(path)
        val file = File(dataDir, if (CONFIG_PATH.matches(path)) "app-config.json" else path)
        val (status, body) = when {
            errorStatus != 0 -> errorStatus to """{"error":"Service unavailable"}""".toByteArray()
            !file.isFile || !file.canonicalPath.startsWith(dataDir.canonicalPath) -> 404 to """{"error":"Not found"}""".toByteArray()
            file.extension == "json" || file.extension.isEmpty() -> 200 to file.readText().replace("{{baseUrl}}", baseUrl).toByteArray()
            else -> return sendFile(exchange, file)
        }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** A media or image file, of the type its extension says, whole or the part that a "Range: bytes=from-to" header asks for. */
    private fun sendFile(exchange: HttpExchange, file: File) {
        val length = file.length()
        // Only a single "from-to" or "from-" range matches. A suffix range such as "bytes=-500",
        // or a list of ranges, gets the whole file with 200.
        val range = exchange.requestHeaders.getFirst("Range")?.let { RANGE.matchEntire(it.trim()) }
        val from = range?.groupValues?.get(1)?.toLong() ?: 0
        val to = range?.groupValues?.get(2)?.takeIf { it.isNotEmpty() }?.toLong()?.coerceAtMost(length - 1) ?: (length - 1)
        exchange.responseHeaders.add("Content-Type", MEDIA_TYPES[file.extension] ?: "application/octet-stream")
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        if (range != null && from >= length) {
            exchange.responseHeaders.add("Content-Range", "bytes */$length")
            exchange.sendResponseHeaders(416, -1)
            return
        }
        if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/$length")
        exchange.sendResponseHeaders(if (range != null) 206 else 200, if (length == 0L) -1 else to - from + 1)
        RandomAccessFile(file, "r").use { input ->
            input.seek(from)
            exchange.responseBody.use { out ->
                val buffer = ByteArray(64 * 1024)
                var left = to - from + 1
                while (left > 0) {
                    val read = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    left -= read
                }
            }
        }
    }

    companion object {
        private val CONFIG_PATH = Regex("v2/publications/[^/]+/app")
        private val RANGE = Regex("bytes=(\\d+)-(\\d*)")
        private val MEDIA_TYPES = mapOf("html" to "text/html; charset=utf-8", "png" to "image/png", "jpg" to "image/jpeg", "wav" to "audio/wav", "mp3" to "audio/mpeg", "m4a" to "audio/mp4")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = NewsApiServer(File(args.getOrNull(0) ?: "stubs/newsapi/data"), args.getOrNull(1)?.toInt() ?: 0).start()
            println("News API stand-in at ${server.baseUrl}")
        }
    }
}

/** The request's query parameters, their values decoded (a name without '=' has the value ""). */
internal fun HttpExchange.queryParameters(): Map<String, String> =
    requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
