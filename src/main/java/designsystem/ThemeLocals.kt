/*
 * Composition locals with defaults for use without a provider: a new colour scheme and typography,
 * null topic settings, and animations on.
 */
package designsystem

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.repository.TopicSettings
import app.theme.ColorScheme
import app.theme.Typography

val LocalColorScheme = staticCompositionLocalOf { ColorScheme() }

val LocalTypography = staticCompositionLocalOf { Typography() }

val LocalInFeedPlacementRepository = staticCompositionLocalOf<TopicSettings?> { null }

/**
 * Unlike the static locals, a change to its provided value recomposes only the code that reads it.
 */
val LocalAnimationsEnabled = compositionLocalOf { true }
