package analytics.service

/** Receives a copy of each event that an [AnalyticsService] sends. */
fun interface AnalyticsSink {
    fun onEvent(name: String, properties: Map<String, Any?>)
}
