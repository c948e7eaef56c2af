package metrics

import r70.a_2

object Metrics {

    fun logTiming(timestamp: Long, msg: String) {
        a_2.a.a("METRICS: %s (%sms)", msg, (System.currentTimeMillis() - timestamp))
    }
}
