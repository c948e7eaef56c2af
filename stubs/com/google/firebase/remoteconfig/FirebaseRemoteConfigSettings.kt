// Stands in for Firebase Remote Config's settings (not served): the minimum fetch interval.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    /**
     * Unlike the SDK's builder, this one offers no setter for the interval.
     */
    class Builder {
        private var minimumFetchInterval = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchInterval)
    }
}
