/*
 * Maps the app theme's sizes, text styles and colour layers onto the names that the comment
 * components use. Dimension and spacing bundles are built from the theme's size steps on each
 * read, text styles are plain aliases, and colour pairs take a layer's fill and foreground.
 * Comment-scope helpers read the current comment's state, article style, action and colours, and
 * article-styled boxes fall back to the surface layer when a style has no scheme.
 */
package articlecomments.ui.components

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import app.comments.ArticleCommentState
import app.comments.state.CommentAction
import com.jaltevio.domain.model.ArticleStyle
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme
import app.theme.ColorScheme
import app.theme.LayerScheme
import app.theme.Size
import app.theme.Typography

/**
 * contentPadding and contentSpacing both take the medium size step.
 */
internal data class CommentDimensions(
    val itemSpacing: Dp,
    val contentPadding: Dp,
    val contentSpacing: Dp,
    val iconButtonSize: Dp,
    val iconButtonPadding: Dp,
)

/**
 * medium and defaultMargin hold the same step, medium.
 */
internal data class CommentSpacing(val small: Dp, val medium: Dp, val large: Dp, val defaultMargin: Dp)

internal data class ContentColors(val background: Color, val content: Color)

internal data class TextColors(val primary: Color, val secondary: Color, val onAvatar: Color)

internal data class StripeColors(val background: Color, val stripe: Color)

internal val AppTheme.dimensions: CommentDimensions
    get() = CommentDimensions(dimens.small, dimens.medium, dimens.medium, dimens.circleButtonSizeDefault, dimens.extraSmall)

internal val AppTheme.spacing: CommentSpacing
    get() = CommentSpacing(dimens.small, dimens.medium, dimens.large, dimens.medium)

/**
 * Each alias returns a theme size unchanged, so changing that step changes every comment use of
 * it.
 */
internal val Size.spacingXs: Dp get() = extraSmall
internal val Size.spacingS: Dp get() = small
internal val Size.spacingM: Dp get() = medium
internal val Size.spacingL: Dp get() = large
internal val Size.buttonHeight: Dp get() = circleButtonSizeDefault
internal val Size.cornerRadius: Dp get() = roundCornersShapeDefault
internal val Size.smallButtonMaxHeight: Dp get() = toolbarActionButtonMinHeight
internal val Size.contentPadding: Dp get() = medium

/**
 * Some aliases share a style: bodySmall and note both read footnoteRegular.
 */
internal val Typography.body: TextStyle get() = bodyRegular
internal val Typography.bodySmall: TextStyle get() = footnoteRegular
internal val Typography.label: TextStyle get() = subheadBold
internal val Typography.caption: TextStyle get() = caption1Regular
internal val Typography.captionBold: TextStyle get() = caption1Bold
internal val Typography.note: TextStyle get() = footnoteRegular
internal val Typography.avatarInitials: TextStyle get() = bodyBold
internal val Typography.title: TextStyle get() = title3Bold
internal val Typography.subtitle: TextStyle get() = subheadRegular

internal fun LayerScheme.contentColors() = ContentColors(fill, foreground)

/**
 * Primary and secondary text follow the content layer; text on avatars is white in every theme.
 */
internal val ColorScheme.text: TextColors get() = TextColors(contentLayer.foreground, contentLayer.mutedForeground, Color.White)
internal val ColorScheme.primaryButton: ContentColors get() = primaryLayer.contentColors()
internal val ColorScheme.secondaryButton: ContentColors get() = secondaryLayer.contentColors()
internal val ColorScheme.neutral: ContentColors get() = surfaceLayer.contentColors()
internal val ColorScheme.notice: ContentColors get() = hintLayer.contentColors()
/**
 * A disabled comment draws the surface layer's muted foreground as the stripe over its fill.
 */
internal val ColorScheme.disabledComment: StripeColors get() = StripeColors(surfaceLayer.fill, surfaceLayer.mutedForeground)
internal val ColorScheme.primary: Color get() = primaryLayer.fill
/**
 * error and status.alert give the same colour, the alert layer's foreground.
 */
internal val ColorScheme.error: Color get() = alertLayer.foreground
internal fun ColorScheme.infoLayer(): LayerScheme = hintLayer
internal fun ColorScheme.alertLayer(): LayerScheme = alertLayer

internal data class StatusColors(val alert: Color)

internal val ColorScheme.status: StatusColors get() = StatusColors(alertLayer.foreground)

/**
 * Unchecked buttons use the primary layer's fill and foreground, the same pair as
 * ToolboxIconButtonDefaults.selectedColors.
 */
internal object DefaultCheckedCircleButtonColors {
    @Composable
    fun uncheckedColors(): IconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.primaryLayer.fill,
        contentColor = AppTheme.colors.primaryLayer.foreground,
    )
}

/**
 * Returns null when articleStyleScheme has no scheme for the style.
 */
@Composable
internal fun articleStyleColors(style: ArticleStyle): StripeColors? =
    articleStyleScheme(style)?.let { StripeColors(it.fill, it.mutedForeground) }

@Composable
internal fun ArticleCommentScope.textColors(): TextColors =
    TextColors(colorScheme().foreground, colorScheme().mutedForeground, Color.White)

internal val ArticleCommentScope.state: ArticleCommentState get() = uiComment()

internal val ArticleCommentScope.style: ArticleStyle get() = articleStyle()

internal fun ArticleCommentScope.action(commentAction: CommentAction) = action().invoke(commentAction)

internal data class TextBoxStyles(val background: Color, val textColor: Color)

/**
 * With no scheme for the style, the surface layer's fill and foreground are used.
 */
internal val ArticleStyle.articleCommentsTextBoxStyles: TextBoxStyles
    @Composable get() = (articleStyleScheme(this) ?: AppTheme.colors.surfaceLayer).let { TextBoxStyles(it.fill, it.foreground) }
