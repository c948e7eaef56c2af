/*
 * Implements AnalyticsLogger on top of a Firebase analytics repository.
 */
package analytics.firebase

import app.analytics3.AnalyticsLogger

class FirebaseLogger(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
) : AnalyticsLogger
