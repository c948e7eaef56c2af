/*
 * Holds at most one pending notice message in private SharedPreferences. add overwrites any
 * earlier message. consumeMessage hands the message out once and clears it, so hasMessage turns
 * false afterwards. The preferences are looked up again on every access rather than held in a
 * field.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

interface NoticeStorage {

    fun add(message: String)
    fun consumeMessage(): String?
    fun hasMessage(): Boolean

    class NoticeStorageImpl(private val context: Context) : NoticeStorage {

        private val preferences: SharedPreferences
            get() = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

        override fun add(message: String) {
            preferences.edit {
                putString(MESSAGE_KEY, message)
            }
        }

        /**
         * Returns an empty string when nothing is stored. Writing null removes the key, and key
         * presence is what hasMessage checks.
         */
        override fun consumeMessage(): String {
            val message = preferences.getString(MESSAGE_KEY, "")!!
            preferences.edit { putString(MESSAGE_KEY, null) }
            return message
        }

        override fun hasMessage(): Boolean {
            return preferences.getString(MESSAGE_KEY, null) != null
        }

        companion object {
            private const val KEY = "trinity.mirror.noticecentre.storage"
            private const val MESSAGE_KEY = "$KEY.message"
        }
    }
}
