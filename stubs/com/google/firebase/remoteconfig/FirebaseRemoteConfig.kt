// Stands in for Firebase Remote Config (not served): no server; a fetch brings the defaults it was given, and
// activate makes the fetched values the ones read.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val fetched = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    /**
     * In this stub only "true", in any case, reads as true. Remote Config also reads values such
     * as "1", "yes" and "on" as true.
     */
    @Synchronized
    fun getBoolean(key: String): Boolean = (active[key] ?: defaults[key]).toBoolean()

    @Synchronized
    fun activate(): Task<Boolean> {
        val changed = fetched.isNotEmpty() && fetched != active
        active.putAll(fetched)
        return Task.forResult(changed)
    }

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Task.forResult(null)
    }

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults.mapValues { it.value.toString() })
        return Task.forResult(null)
    }

    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> {
        fetched.putAll(defaults)
        return Task.forResult(null)
    }

    companion object {
        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
