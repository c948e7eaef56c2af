/*
 * Theme roles for the notification centre, built from the app's colour layers and its medium
 * dimension.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme
import app.theme.ColorScheme

/**
 * Each role fills one slot and leaves the other two Unspecified, so callers must read the matching
 * slot, for example base.textUiDefault or accent.textUiHighlight.
 */
internal class TextUiColors(
    val textUiDefault: Color = Color.Unspecified,
    val textUiHighlight: Color = Color.Unspecified,
    val textUiMuted: Color = Color.Unspecified,
)

internal class BackgroundColors(val primary: Color)

internal class Dimensions(val buttonBarPadding: Dp)

internal val ColorScheme.base: TextUiColors get() = TextUiColors(textUiDefault = contentLayer.foreground)

internal val ColorScheme.accent: TextUiColors get() = TextUiColors(textUiHighlight = brandLayer.fill)

internal val ColorScheme.neutral: TextUiColors get() = TextUiColors(textUiMuted = contentLayer.mutedForeground)

internal val ColorScheme.background: BackgroundColors get() = BackgroundColors(backgroundLayer.fill)

/**
 * An extension on AppTheme rather than Size; it reads the theme's medium dimension for the
 * button-bar padding.
 */
internal val AppTheme.dimensions: Dimensions get() = Dimensions(dimens.medium)
