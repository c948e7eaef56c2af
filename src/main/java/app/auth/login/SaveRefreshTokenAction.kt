package app.auth.login

import androidx.datastore.preferences.core.Preferences

/** Returns a copy of the preferences with [value] stored under [key]. */
internal class SaveRefreshTokenAction(
    private val key: Preferences.Key<String>,
    private val value: String,
) : suspend (Preferences) -> Preferences {

    override suspend fun invoke(preferences: Preferences): Preferences {
        val useCaseValue = preferences.toMutablePreferences()
        useCaseValue[key] = value
        return useCaseValue
    }
}
