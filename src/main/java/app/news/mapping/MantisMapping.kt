/*
 * Wraps article keys as {"ids": [...]} for a request body. It turns a reply array into MantisDbo
 * rows, dropping elements that are not objects and keeping data as JSON text only when it is an
 * object.
 */
package app.news.mapping

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaltevio.data.news.db.mantis.MantisDbo

fun buildRequestBody(articleKeys: List<String>): JsonObject = JsonObject().apply {
    add("ids", JsonArray().apply { articleKeys.forEach(::add) })
}

fun JsonArray.toMantisDbos(): List<MantisDbo> = filter { it.isJsonObject }.map { it.asJsonObject }.map { item ->
    MantisDbo(item.get("id").asString, item.get("data")?.takeIf { it.isJsonObject }?.toString())
}
