package app.analytics3

/** The analytics services' keys and sites of a flavour. */
interface AnalyticsConfigSource {
    val chartbeatAccountId: String
    fun getChartbeatDomain(): String
    val googleAnalyticsSite: String
    val amplitudeUnconsentedKey: String
    val amplitudeConsentedKey: String
    val amplitudeSandboxKey: String
    val analyticsAppName: String
    val marfeelAccountId: String
    val isMarfeelEnabled: Boolean
}
