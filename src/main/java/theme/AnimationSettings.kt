/*
 * Keeps the in-app animation switch in a private preferences file and mirrors it into a StateFlow,
 * which a listener refreshes when that key changes. The system check reads the animator duration
 * scale afresh on each call and is not part of the flow.
 */
package theme

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether screens may animate: the system must allow animations (a non-zero animator duration scale) and
 * the user's in-app setting must be on.
 */
class AnimationSettings(private val context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Declared after prefs, because its initial value reads them during construction.
     */
    private val enabled = MutableStateFlow(animationsEnabled())

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a lambda passed
     * inline could be collected and stop the updates.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_IN_APP_ANIMATIONS) enabled.value = animationsEnabled()
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun animationsAllowed(): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    fun animationsEnabled(): Boolean = prefs.getBoolean(KEY_IN_APP_ANIMATIONS, true)

    fun animationsEnabledFlow(): StateFlow<Boolean> = enabled.asStateFlow()

    fun setAnimationsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_IN_APP_ANIMATIONS, enabled).apply()

    private companion object {
        const val PREFS = "mirror_common_shar_pref"
        const val KEY_IN_APP_ANIMATIONS = "TAG_IS_IN_APP_ANIMATIONS_ENABLED"
    }
}
