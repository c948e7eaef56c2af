// Stands in for the Airship SDK's channel (AirshipChannel), under the names the app calls.
package ay

import android.content.SharedPreferences
import java.util.UUID

class d_2(private val prefs: SharedPreferences) {

    /** getId */
    fun L(): String = prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
        prefs.edit().putString(KEY_ID, it).apply()
    }

    /** getTags */
    fun M(): Set<String> = prefs.getStringSet(KEY_TAGS, null)?.toSet() ?: emptySet()

    /** setTags */
    fun P(tags: Set<String>) {
        prefs.edit().putStringSet(KEY_TAGS, tags.toSet()).apply()
    }

    /** editTags */
    fun H(): b0_2 = b0_2(this)

    private companion object {
        const val KEY_ID = "channel_id"
        const val KEY_TAGS = "channel_tags"
    }
}
