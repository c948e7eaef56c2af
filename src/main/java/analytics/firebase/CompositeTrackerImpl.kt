/*
 * Implements CompositeTracker over the Firebase and Chartbeat trackers, an optional advertising
 * id, the account session and a user-state listener, all passed in at construction.
 */
package analytics.firebase

import analytics.chartbeat.ChartbeatManager
import app.account3.AccountSession
import app.analytics3.CompositeTracker
import app.analytics3.UserStateListener

class CompositeTrackerImpl(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val chartbeatManager: ChartbeatManager,
    private val advertisingId: String?,
    private val subscriptionRepository: AccountSession,
    private val marfeelAnalyticsRepository: UserStateListener,
) : CompositeTracker
