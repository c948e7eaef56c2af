/*
 * Handles a URI by logging a deep_link_opened Firebase event that carries it. Nothing is opened
 * here.
 */
package analytics.firebase

import app.analytics3.DeepLinkHandler

class FirebaseEventSink(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : DeepLinkHandler {

    override fun openUri(uri: String) {
        firebaseAnalyticsRepository.logEvent("deep_link_opened", mapOf("uri" to uri))
    }
}
