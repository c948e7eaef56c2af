/*
 * Maps the app theme's colors, text styles and spacing onto a smaller set of names used by the
 * accessibility UI.
 */
package accessibility

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme
import app.theme.ColorScheme
import app.theme.Typography

class TextColors(val primary: Color, val secondary: Color)

class BackgroundColors(val primary: Color)

class Dimension(val space: Dp, val spaceSmall: Dp)

/**
 * Each read builds a new TextColors: primary is the content foreground and secondary its muted
 * foreground.
 */
val ColorScheme.text: TextColors get() = TextColors(contentLayer.foreground, contentLayer.mutedForeground)

val ColorScheme.background: BackgroundColors get() = BackgroundColors(backgroundLayer.fill)

val Typography.titleText: TextStyle get() = headlineBold

val Typography.bodyText: TextStyle get() = bodyRegular

/**
 * space takes the theme's medium dimension and spaceSmall its small one.
 */
val AppTheme.dimension: Dimension get() = Dimension(dimens.medium, dimens.small)
