package designsystem

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.ColorScheme
import app.theme.Typography

val LocalColorScheme = staticCompositionLocalOf { ColorScheme() }

val LocalTypography = staticCompositionLocalOf { Typography() }

val LocalAnimationsEnabled = compositionLocalOf { true }
