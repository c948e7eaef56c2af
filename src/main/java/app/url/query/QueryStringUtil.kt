/*
 * Parses query strings into maps and rebuilds a query from only its UTM parameters.
 */
package app.url.query

object QueryStringUtil {
    fun parseQuery(queryString: String, separator: String = "&"): Map<String, String> =
        queryString
            .split(separator)
            .map { it.split("=") }
            .mapNotNull { splitParam ->
                if (splitParam.size == 2) {
                    splitParam
                } else {
                    null
                }
            }.mapNotNull {
                val key = it[0]
                val value = it[1].trim()
                // Blank values are dropped after trimming; for duplicate keys toMap keeps the
                // last, so "x=1&x=2" gives x to "2".
                if (value.isBlank()) {
                    null
                } else {
                    key to value
                }
            }.toMap()

    fun buildUtmQuery(paramsMap: Map<String, String>, separator: String): String? {
        val utmKeys = listOf("utm_source", "utm_medium", "utm_campaign")
        return paramsMap
            .filterKeys { it in utmKeys }
            .entries
            .ifEmpty { null }
            ?.let {
                it.joinToString(separator) { (k, v) -> "$k=$v" }
            }
    }
}
