/*
 * Maps the app theme's layers, dimensions and type styles onto small value classes and extension
 * properties, under the names the components read. Each getter builds a fresh holder from the
 * scheme or theme it is read on, so nothing is cached and every read reflects the current values.
 * Several names point to the same source: bodyStyle, body and highlightText all return
 * bodyRegular.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme
import app.theme.ColorScheme
import app.theme.Typography

/** The theme's values under the names that the design system's components read them by. */
data class SurfaceColors(val primary: Color, val container: Color, val onSurface: Color, val onSurfaceVariant: Color)

data class SwitchColorPair(val primary: Color, val secondary: Color)

data class Shapes(val dialog: Dp)

data class Spacing(val small: Dp, val medium: Dp, val cardPadding: Dp)

/**
 * Marked read-only composable, so it can only be read during composition, where AppTheme.colors is
 * available.
 */
val AppTheme.palette: ColorScheme
    @Composable @ReadOnlyComposable get() = colors

val ColorScheme.surface: SurfaceColors
    get() = SurfaceColors(brandLayer.fill, surfaceLayer.fill, surfaceLayer.foreground, contentLayer.mutedForeground)

val ColorScheme.switchColors: SwitchColorPair
    get() = SwitchColorPair(brandLayer.foreground, brandLayer.fill)

val AppTheme.shapes: Shapes get() = Shapes(dimens.roundCornersShapeLarge)

/**
 * medium and cardPadding both take dimens.medium, so changing one theme value moves both.
 */
val AppTheme.spacing: Spacing get() = Spacing(dimens.small, dimens.medium, dimens.medium)

val Typography.buttonLabel: TextStyle get() = calloutBold

val Typography.titleStyle: TextStyle get() = title3Bold

val Typography.bodyStyle: TextStyle get() = bodyRegular

data class SnackbarColors(val container: Color, val content: Color, val action: Color)

data class TextColors(val body: Color)

data class HighlightColors(val text: Color)

data class Dimensions(val medium: Dp, val snackbarPadding: Dp, val snackbarShape: Dp, val verticalPadding: Dp)

val ColorScheme.snackbar: SnackbarColors
    get() = SnackbarColors(snackbarLayer.fill, snackbarLayer.foreground, snackbarLayer.highlightedForeground)

val ColorScheme.text: TextColors get() = TextColors(contentLayer.foreground)

val ColorScheme.highlight: HighlightColors get() = HighlightColors(highlightLayer.foreground)

/**
 * Order matters here: snackbarPadding takes dimens.small, snackbarShape takes the default corner
 * radius, and medium and verticalPadding both take dimens.medium.
 */
val AppTheme.dimensions: Dimensions get() = Dimensions(dimens.medium, dimens.small, dimens.roundCornersShapeDefault, dimens.medium)

val Typography.body: TextStyle get() = bodyRegular

val Typography.highlightText: TextStyle get() = bodyRegular
