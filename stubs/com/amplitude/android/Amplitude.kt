// Stands in for Amplitude's Android SDK (not served): keeps the events tracked, in order, instead of uploading them.
package com.amplitude.android

import android.content.Context

class Configuration(val apiKey: String, val context: Context)

class Amplitude(val configuration: Configuration) {

    class Event(val eventType: String, val eventProperties: Map<String, Any?>?)

    private val tracked = mutableListOf<Event>()

    val events: List<Event>
        get() = synchronized(tracked) { tracked.toList() }

    init {
        synchronized(made) { made.add(this) }
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        synchronized(tracked) { tracked.add(Event(eventType, eventProperties)) }
        return this
    }

    companion object {
        private val made = mutableListOf<Amplitude>()

        /** The instances made in this process, so what they tracked can be read. */
        val instances: List<Amplitude>
            get() = synchronized(made) { made.toList() }
    }
}
