/*
 * Theme shortcuts for the episodes screens: fixed spacing values, colour pairs drawn from the
 * colour scheme's screen and surface layers, and named text styles mapped onto the app typography.
 * spacing builds a new Spacing with the defaults on every read.
 */
package app.podcast.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.colors.AppTheme
import app.theme.ColorScheme
import app.theme.Typography

data class Spacing(val xsmall: Dp = 4.dp, val small: Dp = 8.dp, val medium: Dp = 16.dp, val cardCornerRadius: Dp = 8.dp)

data class SurfaceColors(val background: Color, val text: Color)

val AppTheme.spacing: Spacing get() = Spacing()

val ColorScheme.screen: SurfaceColors get() = SurfaceColors(screenLayer.fill, screenLayer.foreground)

val ColorScheme.card: SurfaceColors get() = SurfaceColors(surfaceLayer.fill, surfaceLayer.foreground)

val Typography.title: TextStyle get() = title2Bold

val Typography.body: TextStyle get() = bodyRegular

val Typography.bodySmall: TextStyle get() = footnoteRegular

val Typography.caption: TextStyle get() = caption1Bold

