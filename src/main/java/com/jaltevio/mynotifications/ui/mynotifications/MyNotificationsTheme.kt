/*
 * Maps the app theme onto roles local to this screen. Card, section and button colours come from
 * the colour layers, padding and spacing from sizes, and title and body styles from the
 * typography.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import app.theme.Size
import app.theme.Typography

internal class CardColors(val title: Color, val description: Color)

internal class SectionColors(val checkbox: Color, val checkmark: Color, val text: Color)

internal class ButtonColors(val container: Color, val content: Color)

/**
 * Each getter builds a new holder on every read; nothing is cached.
 */
internal val ColorScheme.card: CardColors get() = CardColors(contentLayer.foreground, contentLayer.mutedForeground)

/**
 * The checkbox fill and checkmark use the brand layer, while the label uses the content
 * foreground.
 */
internal val ColorScheme.section: SectionColors get() = SectionColors(brandLayer.fill, brandLayer.foreground, contentLayer.foreground)

internal val ColorScheme.button: ButtonColors get() = ButtonColors(primaryLayer.fill, primaryLayer.foreground)

/**
 * Cards are padded with the medium size, and the spacer between the switch and the sections uses
 * the small size.
 */
internal val Size.cardPadding: Dp get() = medium

internal val Size.spacing: Dp get() = small

internal val Typography.title: TextStyle get() = title3Bold

internal val Typography.body: TextStyle get() = bodyRegular
