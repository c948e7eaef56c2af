package analytics.service

import analytics.amplitude.AmplitudeClient
import java.util.concurrent.CopyOnWriteArrayList

/** Sends the events to Amplitude, and a copy to each sink added. */
class AmplitudeAnalyticsService(private val client: AmplitudeClient) : AnalyticsService {

    private val sinks = CopyOnWriteArrayList<AnalyticsSink>()

    fun addSink(sink: AnalyticsSink) {
        sinks.add(sink)
    }

    override fun trackEvent(name: String, properties: Map<String, Any?>) {
        client.track(name, properties)
        sinks.forEach { it.onEvent(name, properties) }
    }
}
