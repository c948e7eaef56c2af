// Stands in for Amplitude's Android SDK (not served): keeps the events tracked, in order, instead of uploading them.
package com.amplitude.android

import android.content.Context

class Configuration(val apiKey: String, val context: Context)

class Amplitude(val configuration: Configuration) {

    class Event(val eventType: String, val eventProperties: Map<String, Any?>?)

    private val tracked = mutableListOf<Event>()

    val events: List<Event>
        get() = synchronized(tracked) { tracked.toList() }

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude {
        synchronized(tracked) { tracked.add(Event(eventType, eventProperties)) }
        return this
    }
}
