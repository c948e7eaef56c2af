package analytics.service

import timber.log.Timber

/** Writes each event to the log, for internal builds. */
class DebugConsoleSink : AnalyticsSink {
    override fun onEvent(name: String, properties: Map<String, Any?>) {
        Timber.tag("Analytics").d("%s %s", name, properties)
    }
}
