// Stands in for the Viafoura comments and users servers (livecomments v4, users v2): keeps the comments posted to it, seeded from data/comments/<container id>.json.
package newsapi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CommentsService(private val dataDir: File, private val userSites: List<String> = listOf("www.jaltevio.example")) {
    class Comment(
        val uuid: String, val containerUuid: String, val parentUuid: String, val threadUuid: String,
        val actorUuid: String, val content: String, val created: Long,
    ) {
        val likes = mutableSetOf<String>()
        val dislikes = mutableSetOf<String>()
        val flags = mutableSetOf<String>()
        var deleted = false
    }

    class Container(val id: String, val uuid: String = UUID.nameUUIDFromBytes(id.toByteArray()).toString()) {
        val comments = mutableListOf<Comment>()
    }

    private val containers = ConcurrentHashMap<String, Container>()
    private val users = ConcurrentHashMap<String, JsonObject>()

    /** The seeded comments' authors: users of the users server, as those who log in are. */
    private val authors = ConcurrentHashMap<String, JsonObject>()

    /** Answers 503 to every comments request while set. */
    @Volatile
    var down = false

    fun attachTo(server: HttpServer) {
        (listOf("/v4/livecomments/") + userSites.map { "/v2/$it/users/" }).forEach { path ->
            server.createContext(path) { exchange ->
                try {
                    answer(exchange)
                } finally {
                    exchange.close()
                }
            }
        }
    }

    fun container(id: String): Container = containers.getOrPut(id) { seed(Container(id)) }

    private fun byUuid(uuid: String): Container =
        containers.values.firstOrNull { it.uuid == uuid } ?: throw NotFound()

    private fun seed(container: Container) = container.apply {
        val file = File(dataDir, "comments/$id.json")
        if (!file.isFile) return@apply
        JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }.forEach { seed ->
            seed.get("author").asString.let { uuid ->
                authors.getOrPut(uuid) {
                    JsonObject().apply {
                        addProperty("uuid", uuid)
                        addProperty("id", uuid.substringAfterLast('-').toLong(16))
                        addProperty("name", "Commenter ${uuid.takeLast(2)}")
                    }
                }
            }
            val parent = seed.get("parent")?.asString?.let { p -> comments.first { it.uuid == p } }
            comments += Comment(
                seed.get("uuid")?.asString ?: UUID.randomUUID().toString(), uuid, parent?.uuid ?: uuid,
                parent?.let { it.threadUuid.ifEmpty { it.uuid } } ?: "", seed.get("author").asString, seed.get("content").asString, seed.get("created").asLong,
            ).also { it.likes += (0 until (seed.get("likes")?.asInt ?: 0)).map { n -> "seed-$n" } }
        }
    }

    private class NotFound : Exception()

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.queryParameters()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        /**
         * Whatever value the VfSess cookie holds is used as the acting user's uuid, with no check
         * that any login issued it. Viafoura, by contrast, checks the session behind the cookie.
         */
        val user = exchange.requestHeaders["Cookie"].orEmpty().firstNotNullOfOrNull { cookie ->
            cookie.split(';').map { it.trim() }.firstOrNull { it.startsWith("VfSess=") }?.substringAfter('=')
        }
        val (status, json) = try {
            if (down) 503 to JsonObject().apply { addProperty("message", "Service unavailable") }
            else route(exchange.requestMethod, path, query, body, user, exchange)
        } catch (e: NotFound) {
            404 to JsonObject().apply { addProperty("message", "Not found") }
        }
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(
        method: String, path: List<String>, query: Map<String, String>, body: String, user: String?, exchange: HttpExchange,
    ): Pair<Int, JsonElement> {
        if (path[0] == "v2") return login(path, body, exchange)
        val rest = path.drop(4)
        return when {
            path.size == 3 -> 200 to containerJson(container(query["container_id"] ?: throw NotFound()))
            path.getOrNull(3) == "content-containers" -> 200 to JsonArray().apply {
                JsonParser.parseString(body).asJsonArray.forEach { id ->
                    add(JsonObject().apply {
                        addProperty("containerId", id.asString)
                        addProperty("commentCount", container(id.asString).comments.count { !it.deleted })
                    })
                }
            }
            rest == listOf("comments", "visible", "count") ->
                200 to JsonObject().apply { addProperty("total", byUuid(path[3]).comments.count { !it.deleted }) }
            path.size == 5 && path[4] == "recent" ->
                200 to page(containers.values.flatMap { it.comments }.filter { it.actorUuid == path[3] && !it.deleted }, query, user)
            rest == listOf("comments") && method == "GET" -> 200 to comments(byUuid(path[3]), query, user)
            user == null -> 401 to JsonObject().apply { addProperty("message", "Not logged in") }
            rest.size <= 2 && rest[0] == "comments" && method == "POST" -> {
                val container = byUuid(path[3])
                val parent = rest.getOrNull(1)?.let { id -> container.comments.firstOrNull { it.uuid == id } ?: throw NotFound() }
                val content = JsonParser.parseString(body).asJsonObject.get("content").asString
                val comment = Comment(
                    UUID.randomUUID().toString(), container.uuid, parent?.uuid ?: container.uuid,
                    parent?.let { it.threadUuid.ifEmpty { it.uuid } } ?: "", user, content, System.currentTimeMillis(),
                )
                synchronized(container) { container.comments += comment }
                200 to commentJson(comment, container, user)
            }
            rest.size == 2 && method == "DELETE" -> {
                val comment = byUuid(path[3]).comments.firstOrNull { it.uuid == rest[1] } ?: throw NotFound()
                if (comment.actorUuid != user) return 403 to JsonObject().apply { addProperty("message", "Not the author") }
                comment.deleted = true
                200 to JsonObject()
            }
            rest.size == 3 -> {
                val comment = byUuid(path[3]).comments.firstOrNull { it.uuid == rest[1] } ?: throw NotFound()
                val set = when (rest[2]) {
                    "like" -> comment.likes
                    "dislike" -> comment.dislikes
                    "flag" -> comment.flags
                    else -> throw NotFound()
                }
                if (method == "DELETE") set -= user else set += user
                200 to JsonObject()
            }
            else -> throw NotFound()
        }
    }

    private fun login(path: List<String>, body: String, exchange: HttpExchange): Pair<Int, JsonElement> {
        if (path.size == 4 && path[2] == "users") {
            return 200 to JsonObject().apply { add("result", (users.values + authors.values).firstOrNull { it.get("id").asString == path[3] } ?: throw NotFound()) }
        }
        if (path.getOrNull(2) != "users" || path.getOrNull(3) != "login") throw NotFound()
        val token = JsonParser.parseString(body).asJsonObject.get("access_token")?.asString.orEmpty()
        if (token.isEmpty()) return 401 to JsonObject().apply { addProperty("message", "No access token") }
        val user = users.getOrPut(token) {
            val id = users.size + 1L
            JsonObject().apply {
                addProperty("uuid", "00000000-0000-4000-8000-%012x".format(id))
                addProperty("id", id)
                addProperty("name", "Reader $id")
            }
        }
        val uuid = user.get("uuid").asString
        listOf("VfSess=$uuid", "VfRefresh=$token", "VfAccess=$uuid").forEach { exchange.responseHeaders.add("Set-Cookie", "$it; Path=/") }
        return 200 to JsonObject().apply { add("result", user) }
    }

    private fun containerJson(container: Container) = JsonObject().apply {
        addProperty("content_container_uuid", container.uuid)
        addProperty("more_available", container.comments.isNotEmpty())
        add("container", JsonObject().apply {
            addProperty("content_container_uuid", container.uuid)
            add("settings", JsonObject().apply { addProperty("maximum_content_length", 1000) })
        })
    }

    private fun comments(container: Container, query: Map<String, String>, user: String?): JsonObject {
        val visible = synchronized(container) { container.comments.filter { !it.deleted } }
        val sorted = when (query["sorted_by"]) {
            "oldest" -> visible.sortedBy { it.created }
            "num_replies_desc" -> visible.sortedWith(compareByDescending<Comment> { c -> replies(visible, c) }.thenByDescending { it.created })
            "num_likes_desc" -> visible.sortedWith(compareByDescending<Comment> { it.likes.size }.thenByDescending { it.created })
            else -> visible.sortedByDescending { it.created }
        }
        return page(sorted, query, user, container)
    }

    private fun replies(all: List<Comment>, comment: Comment) = all.count { it.parentUuid == comment.uuid }

    private fun page(list: List<Comment>, query: Map<String, String>, user: String?, container: Container? = null): JsonObject {
        val from = query["starting_from"]?.takeIf { it.isNotEmpty() }?.let { id -> list.indexOfFirst { it.uuid == id } + 1 } ?: 0
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: list.size
        val items = list.drop(from).take(limit)
        return JsonObject().apply {
            addProperty("more_available", from + items.size < list.size)
            add("contents", JsonArray().apply { items.forEach { add(commentJson(it, container ?: byUuid(it.containerUuid), user, list)) } })
        }
    }

    private fun commentJson(c: Comment, container: Container, user: String?, all: List<Comment> = container.comments) = JsonObject().apply {
        fun total(direct: Boolean): Int = all.count { it.parentUuid == c.uuid || (!direct && it.threadUuid == c.uuid) }
        addProperty("content_uuid", c.uuid)
        addProperty("content_container_uuid", c.containerUuid)
        addProperty("parent_uuid", c.parentUuid)
        addProperty("thread_uuid", c.threadUuid.ifEmpty { c.uuid })
        addProperty("actor_uuid", c.actorUuid)
        addProperty("content", c.content)
        addProperty("date_created", c.created)
        addProperty("total_likes", c.likes.size)
        addProperty("total_dislikes", c.dislikes.size)
        addProperty("total_replies", total(false))
        addProperty("total_direct_replies", total(true))
        addProperty("total_flags", c.flags.size)
        addProperty("status", "visible")
        add("user_actions", JsonArray().apply {
            if (user != null) {
                if (user in c.likes) add("like")
                if (user in c.dislikes) add("dislike")
                if (user in c.flags) add("flag")
            }
        })
    }
}
