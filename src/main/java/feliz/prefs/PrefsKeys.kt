/*
 * Holds the DataStore key for the stored instance id string.
 */
package feliz.prefs

import androidx.datastore.preferences.core.stringPreferencesKey

object PrefsKeys {

    val instanceIdKey = stringPreferencesKey("instanceId")
}
