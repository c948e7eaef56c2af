/*
 * Implements ArticleCommentScope over one comment's state, its action callback and its article
 * style. colorScheme picks a layer palette from the style and the comment state. cardColors builds
 * card colors from that palette for styled articles, or from the design-system defaults otherwise.
 * Both read the theme, so they must be called during composition.
 */
package articlecomments.ui.components

import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.colors.AppTheme
import app.theme.LayerScheme
import app.comments.ArticleCommentState
import com.jaltevio.domain.model.ArticleStyle
import app.comments3.CommentState
import kotlin.Unit
import app.comments.state.CommentAction
import app.designsystem.components.JalteVioCardDefaults

internal class ArticleCommentScopeInstance(
    private val uiComment: ArticleCommentState,
    private val action: Function1<CommentAction, Unit>,
    private val articleStyle: ArticleStyle
) : ArticleCommentScope {

    @Composable
    override fun colorScheme(): LayerScheme {
        val scheme: LayerScheme
        // Styled articles map to their topical layer through articleStyleScheme; for example,
        // TopicalTwo gives topicalTwoLayer.
        if (articleStyle() != ArticleStyle.None) {
            // Falls back to the theme layers when the article style has no scheme of its own.
            scheme = articleStyleScheme(articleStyle())
                ?: if (uiComment().model.state == CommentState.VISIBLE) {
                    AppTheme.colors.highlightLayer
                } else {
                    AppTheme.colors.surfaceLayer
                }
        } else {
            // ArticleStyle.None always uses surfaceLayer, whatever the comment state.
            scheme = AppTheme.colors.surfaceLayer
        }
        return scheme
    }

    override fun action(): Function1<CommentAction, Unit> {
        return action
    }

    override fun articleStyle(): ArticleStyle {
        return articleStyle
    }

    override fun uiComment(): ArticleCommentState {
        return uiComment
    }

    @Composable
    override fun cardColors(): CardColors {
        val colors: CardColors
        if (articleStyle() != ArticleStyle.None) {
            val defaultColors = JalteVioCardDefaults.cardColors()
            // colorScheme() is called twice, once for fill and once for foreground, and both calls
            // resolve the same layer.
            colors = defaultColors.copy(containerColor = colorScheme().fill, contentColor = colorScheme().foreground)
        } else if (uiComment().model.state != CommentState.VISIBLE) {
            // Non-visible comments on unstyled articles keep the default content colors but drop
            // the container fill.
            colors = JalteVioCardDefaults.cardColors().copy(containerColor = Color.Transparent)
        } else {
            colors = JalteVioCardDefaults.cardColors()
        }
        return colors
    }
}

@Composable
internal fun articleStyleScheme(style: ArticleStyle): LayerScheme? = when (style) {
    ArticleStyle.None -> null
    ArticleStyle.TopicalOne -> AppTheme.colors.topicalOneLayer
    ArticleStyle.TopicalTwo -> AppTheme.colors.topicalTwoLayer
    ArticleStyle.TopicalThree -> AppTheme.colors.topicalThreeLayer
    ArticleStyle.TopicalFour -> AppTheme.colors.topicalFourLayer
    ArticleStyle.TopicalFive -> AppTheme.colors.topicalFiveLayer
}
