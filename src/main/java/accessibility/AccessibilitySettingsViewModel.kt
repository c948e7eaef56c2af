/*
 * Exposes the animation settings as one screen state and writes the user's in-app choice back to
 * the same settings object, which is taken from the theme entry point when the view model is
 * built.
 */
package accessibility

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import theme.ThemeEntryPoint

class AccessibilitySettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val settings =
        EntryPointAccessors.fromApplication(application, ThemeEntryPoint::class.java).animationSettings()

    /**
     * Eager sharing starts collecting at once. The initial value reads both settings directly, so
     * state is complete before the flow first emits. animationsAllowed() is read again on each
     * emission rather than observed.
     */
    val state: StateFlow<AccessibilitySettingsState> = settings.animationsEnabledFlow()
        .map { AccessibilitySettingsState(settings.animationsAllowed(), it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AccessibilitySettingsState(settings.animationsAllowed(), settings.animationsEnabled()))

    fun onEvent(event: AccessibilitySettingsEvent) {
        when (event) {
            is AccessibilitySettingsEvent.InAppAnimationsStateChanged -> settings.setAnimationsEnabled(event.enabled)
        }
    }
}

data class AccessibilitySettingsState(
    val areSystemAnimationsEnabled: Boolean,
    val areInAppAnimationsEnabled: Boolean,
)

sealed interface AccessibilitySettingsEvent {
    data class InAppAnimationsStateChanged(val enabled: Boolean) : AccessibilitySettingsEvent
}
