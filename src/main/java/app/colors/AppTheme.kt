/*
 * Sets up the app's Compose theme: the AppTheme composable takes colors and typography from an
 * injected theme config, or a fixed config in previews. It tracks an animations flag and provides
 * all of these through composition locals around MaterialTheme. The AppTheme object reads those
 * locals back. AnimationsStateObserver reports flag changes through a callback, so AppTheme's own
 * state holds the flag.
 */
package app.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ColorScheme
import app.theme.Size
import app.theme.Typography
import dagger.hilt.android.EntryPointAccessors
import designsystem.LocalAnimationsEnabled
import designsystem.LocalColorScheme
import designsystem.LocalInFeedPlacementRepository
import designsystem.LocalTypography
import preview.PreviewThemes
import theme.ThemeEntryPoint

@Composable
fun AnimationsStateObserver(
    enabled: Boolean,
    onStateChange: (Boolean) -> Unit,
) {
    // Nothing is observed in inspection mode (previews).
    if (LocalInspectionMode.current) return
    val context = LocalContext.current
    // Remembered without keys, so the lookup runs once and both effects below share the same
    // settings object.
    val settings = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, ThemeEntryPoint::class.java)
            .animationSettings()
    }
    val state = settings.animationsEnabledFlow().collectAsStateWithLifecycle()

    // Reruns whenever the flow emits a new value, and animationsAllowed() gates the result, so a
    // true flow value still gives false when animations are not allowed.
    LaunchedEffect(state.value) {
        val latestEnabled = settings.animationsAllowed() && isAnimationsEnabled(state)
        // Fires only on a change: if enabled is true and latestEnabled is false,
        // onStateChange(false) runs; equal values leave the state untouched.
        if (enabled != latestEnabled) onStateChange(latestEnabled)
    }

    // On each ON_START the settings are read directly, not from the collected state.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        val latestEnabled = settings.animationsAllowed() && settings.animationsEnabled()
        if (enabled != latestEnabled) onStateChange(latestEnabled)
    }
}

private fun isAnimationsEnabled(state: State<Boolean>): Boolean {
    return state.value
}

/** The current theme's values, read inside [AppTheme]. */
object AppTheme {
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    /**
     * Built once with the object, unlike colors and typography, which need a composable context to
     * read their locals.
     */
    val dimens: Size = Size()
}

@Composable
internal fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    val teamColors = remember {
        // Previews use a fixed theme instead of the injected one.
        if (inspectionMode) PreviewThemes.themeConfig()
        else EntryPointAccessors.fromApplication(context.applicationContext, ThemeEntryPoint::class.java)
            .themeConfig()
    }

    // Chosen on each recomposition, so a darkTheme change switches schemes without rebuilding
    // teamColors.
    val colors = if (darkTheme) teamColors.dark() else teamColors.light()
    val typography = teamColors.typography()
    // Starts true and the observer corrects it; in previews the observer returns early, so it
    // stays true.
    var animationsEnabled by remember { mutableStateOf(true) }
    AnimationsStateObserver(
        enabled = animationsEnabled,
        onStateChange = { animationsEnabled = it },
    )

    // In previews the in-feed placement repository is provided as null, since no entry point is
    // looked up there.
    CompositionLocalProvider(
        LocalColorScheme provides colors,
        LocalTypography provides typography,
        LocalInFeedPlacementRepository provides remember { if (inspectionMode) null else EntryPointAccessors.fromApplication(context.applicationContext, ThemeEntryPoint::class.java).inFeedPlacementRepository() },
        LocalAnimationsEnabled provides animationsEnabled,
    ) {
        MaterialTheme(content = content)
    }
}
