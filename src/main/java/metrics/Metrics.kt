/*
 * Debug-logs the milliseconds elapsed since a caller-supplied timestamp.
 */
package metrics

import timber.log.Timber

object Metrics {

    fun logTiming(timestamp: Long, msg: String) {
        // The timestamp must be a System.currentTimeMillis() value; one taken at 1000 and logged
        // at 1250 shows 250ms.
        Timber.d("METRICS: %s (%sms)", msg, (System.currentTimeMillis() - timestamp))
    }
}
