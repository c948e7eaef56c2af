package app.analytics3

/** Tracks who the signed-in user is. */
interface AuthAnalyticsRepository {
    fun trackUser(userId: String, email: String)
}
