// Stands in for the Jaltevio news API servers (app config, topic config, topics, articles, sponsorship image): serves the JSON files of a data directory on loopback.
package newsapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Answers GET and POST requests with the file of [dataDir] at the request's path, "{{baseUrl}}" in it replaced with
 * the server's own address (so that the URLs the config hands out lead back here; also in extensionless files, such as articles/<config id>/articles/<id>). The app config, requested as
 * v2/publications/<publication id>/app, is the file app-config.json. [failWith] makes every answer an error until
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
            else -> 200 to file.readBytes()
        }
        exchange.responseHeaders.add("Content-Type", if (file.extension == "png") "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        private val CONFIG_PATH = Regex("v2/publications/[^/]+/app")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = NewsApiServer(File(args.getOrNull(0) ?: "stubs/newsapi/data"), args.getOrNull(1)?.toInt() ?: 0).start()
            println("News API stand-in at ${server.baseUrl}")
        }
    }
}
