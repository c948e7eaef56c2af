/*
 * Implements ChartbeatMarfeelTracker over a Firebase repository, the Chartbeat manager and a
 * user-state listener, all supplied at construction.
 */
package analytics.firebase

import analytics.chartbeat.ChartbeatManager
import app.analytics3.ChartbeatMarfeelTracker
import app.analytics3.UserStateListener

class FirebaseChartbeatMarfeelTracker(
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val chartbeatManager: ChartbeatManager,
    private val marfeelAnalyticsRepository: UserStateListener,
) : ChartbeatMarfeelTracker
