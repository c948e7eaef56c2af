// Stands in for the LoginRadius identity service and the news API's sign-in proxy: keeps the accounts registered with it, checks their passwords, sends its e-mails to a list.
package newsapi

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Routes under identity/v2/ (the LoginRadius API: login, account, email and username checks, register, email
 * verification, forgot and reset password, username), loginradius/proxy/v2 (the proxy: sott, token refresh, account
 * deletion) and ciam/ (the site's consents and social providers). Errors are LoginRadius error bodies
 * (Description, ErrorCode, Message).
 */
class SignInService {
    class Account(val uid: String, val email: String, var password: String, var userName: String?, var verified: Boolean)

    /** An e-mail the service sent: [kind] "verification" or "reset", with the token that its link holds. */
    data class Mail(val to: String, val kind: String, val token: String)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val sessions = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val verifications = ConcurrentHashMap<String, String>()
    private val resets = ConcurrentHashMap<String, String>()
    val mails: MutableList<Mail> = CopyOnWriteArrayList()

    fun attachTo(server: HttpServer) {
        listOf("/identity/", "/loginradius/", "/ciam/").forEach { path ->
            server.createContext(path) { exchange ->
                try {
                    answer(exchange)
                } finally {
                    exchange.close()
                }
            }
        }
    }

    /** Registers a verified account directly, as one made earlier. */
    fun addAccount(email: String, password: String, userName: String? = null): Account =
        Account(UUID.randomUUID().toString(), email, password, userName, true).also { accounts[email.lowercase()] = it }

    fun account(email: String): Account? = accounts[email.lowercase()]

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = exchange.queryParameters()
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        val method = exchange.requestMethod
        val (status, json) = try {
            route(method, path, query, body)
        } catch (e: Failure) {
            e.status to error(e.code, e.description)
        }
        val bytes = Gson().toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Failure(val status: Int, val code: Int, val description: String) : Exception(description)

    private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject): Pair<Int, JsonElement> = when {
        path == "identity/v2/auth/login" -> 200 to login(body.string("email"), body.string("password"))
        path == "identity/v2/auth/account" -> 200 to profile(session(query["access_token"]))
        path == "identity/v2/auth/email" && method == "GET" && query.containsKey("verificationtoken") ->
            200 to JsonObject().apply { addProperty("IsPosted", true); add("Data", verify(query.getValue("verificationtoken"))) }
        path == "identity/v2/auth/email" && method == "GET" -> 200 to exists(account(query["email"].orEmpty()) != null)
        path == "identity/v2/auth/username" && method == "GET" ->
            200 to exists(accounts.values.any { it.userName.equals(query["username"], ignoreCase = true) })
        path == "identity/v2/auth/username" -> 200 to posted { session(query["access_token"]).userName = body.string("username") }
        path == "identity/v2/auth/register" && method == "POST" -> 200 to posted { register(query["sott"], body) }
        path == "identity/v2/auth/register" -> 200 to posted { sendVerification(known(body.string("email"))) }
        path == "identity/v2/auth/password" -> 200 to posted { sendReset(known(body.string("email"))) }
        path == "identity/v2/auth/password/reset" -> 200 to posted { resetPassword(body.string("resettoken"), body.string("password")) }
        path == "identity/v2/auth/consent/profile" -> 200 to posted { session(query["access_token"]) }
        path == "loginradius/proxy/v2" -> proxy(body)
        path == "ciam/consent" -> 200 to JsonArray()
        path == "ciam/appInfo" -> 200 to JsonObject().apply { add("socialSchema", JsonObject().apply { add("providers", JsonArray()) }) }
        else -> throw Failure(404, 404, "Not found")
    }

    private fun proxy(body: JsonObject): Pair<Int, JsonElement> {
        val apiPath = body.string("apiPath")
        val params = body.get("params")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return when {
            apiPath.endsWith("/account/sott") -> 200 to JsonObject().apply { addProperty("Sott", newSott()) }
            apiPath.endsWith("/access_token/refresh") -> {
                val uid = refreshTokens[params.string("refresh_token")] ?: throw Failure(401, 906, "The refresh token is invalid")
                200 to tokens(accounts.values.first { it.uid == uid })
            }
            body.string("apiMethod") == "DELETE" -> {
                val account = session(body.string("accessToken"))
                if (!apiPath.endsWith("/${account.uid}")) throw Failure(403, 1018, "The account does not belong to the session")
                accounts.remove(account.email.lowercase())
                sessions.values.removeAll { it == account.uid }
                200 to JsonObject().apply { addProperty("IsDeleted", true) }
            }
            else -> throw Failure(404, 404, "Not found")
        }
    }

    private val sotts = ConcurrentHashMap.newKeySet<String>()

    private fun newSott() = UUID.randomUUID().toString().also { sotts.add(it) }

    private fun register(sott: String?, body: JsonObject) {
        // A sott here works once, by being removed from the set, and never lapses. LoginRadius's
        // SOTT, by contrast, is valid only for a limited time.
        if (sott == null || !sotts.remove(sott)) throw Failure(403, 1134, "The SOTT is invalid or expired")
        val email = body.getAsJsonArray("Email")?.firstOrNull()?.asJsonObject?.string("Value").orEmpty()
        val password = body.string("password")
        // Any non-blank password is accepted. LoginRadius also applies its password rules, such as
        // a minimum length, before it registers an account.
        if (email.isBlank() || password.isBlank()) throw Failure(400, 938, "A required parameter is missing")
        if (account(email) != null) throw Failure(409, 936, "The email address already exists")
        val account = Account(UUID.randomUUID().toString(), email, password, body.get("username")?.asString, false)
        accounts[email.lowercase()] = account
        sendVerification(account)
    }

    private fun sendVerification(account: Account) {
        if (account.verified) throw Failure(409, 1017, "The email address is already verified")
        val token = UUID.randomUUID().toString()
        verifications[token] = account.uid
        mails.add(Mail(account.email, "verification", token))
    }

    private fun sendReset(account: Account) {
        val token = UUID.randomUUID().toString()
        resets[token] = account.uid
        mails.add(Mail(account.email, "reset", token))
    }

    private fun verify(token: String): JsonObject {
        val uid = verifications.remove(token) ?: throw Failure(400, 974, "The verification link is invalid or was used already")
        val account = accounts.values.first { it.uid == uid }
        account.verified = true
        return tokens(account)
    }

    private fun resetPassword(token: String, password: String) {
        val uid = resets.remove(token) ?: sessions[token] ?: throw Failure(400, 975, "The reset token is invalid or expired")
        accounts.values.first { it.uid == uid }.password = password
    }

    private fun login(email: String, password: String): JsonObject {
        val account = account(email)
        if (account == null || account.password != password) throw Failure(401, 1048, "The email or password is incorrect")
        if (!account.verified) throw Failure(403, 970, "The email is not verified")
        return tokens(account)
    }

    /**
     * Tokens here never expire: they stay in the maps until their account is deleted, and the
     * answer has no expires_in. LoginRadius access tokens carry an expiry and lapse after it.
     */
    private fun tokens(account: Account) = JsonObject().apply {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        sessions[access] = account.uid
        refreshTokens[refresh] = account.uid
        addProperty("access_token", access)
        addProperty("refresh_token", refresh)
        add("Profile", profile(account))
    }

    private fun session(token: String?): Account =
        sessions[token.orEmpty()]?.let { uid -> accounts.values.firstOrNull { it.uid == uid } }
            ?: throw Failure(401, 905, "The access token is invalid")

    private fun known(email: String): Account = account(email) ?: throw Failure(404, 1024, "The email address is not registered")

    private fun profile(account: Account) = JsonObject().apply {
        addProperty("Uid", account.uid)
        add("Email", JsonArray().apply { add(JsonObject().apply { addProperty("Type", "Primary"); addProperty("Value", account.email) }) })
        addProperty("UserName", account.userName)
        addProperty("EmailVerified", account.verified)
        addProperty("Provider", "Email")
    }

    private fun exists(exists: Boolean) = JsonObject().apply { addProperty("IsExist", exists) }

    private fun posted(action: () -> Unit) = JsonObject().apply { action(); addProperty("IsPosted", true) }

    private fun error(code: Int, description: String) = JsonObject().apply {
        addProperty("Description", description)
        addProperty("ErrorCode", code)
        addProperty("Message", description)
        addProperty("IsProviderError", false)
    }

    private fun JsonObject.string(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
