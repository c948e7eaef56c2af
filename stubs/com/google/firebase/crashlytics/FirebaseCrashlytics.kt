// Stands in for the Firebase Crashlytics SDK: custom keys kept in memory for the next crash report.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    private val customKeys = linkedMapOf<String, String>()

    /**
     * Reading the keys back exists only in this stub; the Crashlytics SDK exposes no getter.
     */
    val keys: Map<String, String> get() = synchronized(customKeys) { customKeys.toMap() }

    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
