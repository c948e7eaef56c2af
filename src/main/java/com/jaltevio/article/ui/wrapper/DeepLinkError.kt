/*
 * Closed set of error cases: an invalid URL string, being offline, or any other Throwable kept as
 * thrown.
 */
package com.jaltevio.article.ui.wrapper

sealed class DeepLinkError {

    data class InvalidUrl(val url: String) : DeepLinkError()
    data object Offline : DeepLinkError()
    data class Unknown(val throwable: Throwable) : DeepLinkError()
}
