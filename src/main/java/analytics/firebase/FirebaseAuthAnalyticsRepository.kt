package analytics.firebase

import app.analytics3.AuthAnalyticsRepository

/** Puts the signed-in user's id and email on the Firebase user; empty values (signed out) clear them. */
class FirebaseAuthAnalyticsRepository(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : AuthAnalyticsRepository {

    override fun trackUser(userId: String, email: String) {
        firebaseAnalyticsRepository.setUserProperty("sso_user_id", userId.ifEmpty { null })
        firebaseAnalyticsRepository.setUserProperty("sso_email", email.ifEmpty { null })
    }
}
