/*
 * URL-decodes the string as UTF-8; a plus sign becomes a space.
 */
package textutil

import java.net.URLDecoder

fun String.decodeValue(): String = URLDecoder.decode(this, "UTF-8")
