package analytics.firebase

/** Sends events and user properties to Firebase Analytics. */
interface FirebaseAnalyticsRepository {
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap())
    fun setUserProperty(name: String, value: String?)
}
