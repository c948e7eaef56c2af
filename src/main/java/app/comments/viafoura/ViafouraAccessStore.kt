/*
 * Keeps the Viafoura session cookies and user uuid in a private shared preferences file that both
 * interceptors read and write.
 */
package app.comments.viafoura

import viafoura.ViafouraAccess
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ViafouraAccessStore(
    private val context: Context
) : ViafouraAccess {

    companion object {
        private const val COOKIES_KEY = "Cookies"
        private const val USER_UUID_KEY = "UserUuid"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("viafoura_shared_preferences", Context.MODE_PRIVATE)

    /**
     * Removes cookies and uuid together, so AuthorizationInterceptor logs in again on its next
     * request when a token is stored.
     */
    override fun clear() {
        preferences.edit {
            clear()
        }
    }

    fun saveUserUuid(userUuid: String) {
        preferences.edit {
            putString(USER_UUID_KEY, userUuid)
        }
    }

    /**
     * Each call replaces the whole stored set; it does not merge with earlier cookies.
     */
    fun saveCookies(cookies: Set<String>) {
        preferences.edit {
            putStringSet(COOKIES_KEY, cookies)
        }
    }

    /**
     * Returns null until saveCookies has run; hasCookies checks the same key, so the two agree.
     */
    fun getCookies(): Set<String>? {
        return preferences.getStringSet(COOKIES_KEY, null)
    }

    override fun hasCookies(): Boolean {
        return preferences.contains(COOKIES_KEY)
    }
}
