package analytics.service

/** Sends the app's analytics events: a name and its properties. */
interface AnalyticsService {
    fun trackEvent(name: String, properties: Map<String, Any?> = emptyMap())
}
