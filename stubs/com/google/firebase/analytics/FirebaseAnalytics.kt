// Stands in for Firebase Analytics (not served): keeps the events, user id and user properties it is given in memory instead of uploading them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle?)

    private val logged = mutableListOf<Event>()
    private val properties = mutableMapOf<String, String?>()

    var userId: String? = null
        private set
    var isCollectionEnabled: Boolean = true
        private set

    val events: List<Event>
        get() = synchronized(logged) { logged.toList() }

    val userProperties: Map<String, String?>
        get() = synchronized(properties) { properties.toMap() }

    fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled) synchronized(logged) { logged.add(Event(name, params)) }
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(properties) { properties[name] = value }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    /**
     * This stub keeps the setting in memory only; Firebase Analytics persists it across app
     * sessions.
     */
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: FirebaseAnalytics().also { instance = it }
    }
}
