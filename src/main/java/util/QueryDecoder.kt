package util

import java.net.URLDecoder

/** Query strings and encoded texts of links. */
object QueryDecoder {
    fun decode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())
}
