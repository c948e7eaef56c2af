/*
 * Declares one operation that opens a link given as a URI string.
 */
package app.analytics3

interface DeepLinkHandler {
    fun openUri(uri: String)
}
