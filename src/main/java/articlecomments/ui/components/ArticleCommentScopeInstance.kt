package articlecomments.ui.components

import app.colors.AppTheme
import app.theme.LayerScheme
import cl.ArticleStyleSchemes
import app.comments.ArticleCommentState
import com.jaltevio.domain.model.ArticleStyle
import app.comments3.CommentState
import kotlin.Unit
import app.comments.state.CommentAction
import n1.Color
import p0.k_2
import u0.Composer
import u0.ComposerKt
import app.designsystem.components.AppCardDefaults

internal class ArticleCommentScopeInstance(
    private val uiComment: ArticleCommentState,
    private val action: Function1<CommentAction, Unit>,
    private val articleStyle: ArticleStyle
) : ArticleCommentScope {

    override fun colorScheme(
        composer: Composer,
        changed: Int
    ): LayerScheme {
        composer.r(-666452152)
        if (ComposerKt.J()) {
            ComposerKt.S(-666452152, changed, -1, "com.jaltevio.articlecomments.ui.compose.components.ArticleCommentScopeInstance.colorScheme (ArticleCommentCard.kt:91)")
        }
        val scheme: LayerScheme
        if (uiComment().appearance().useArticleStyle()) {
            composer.r(1234332327)
            // Falls back to the theme layers when the article style has no scheme of its own.
            scheme = ArticleStyleSchemes.layerScheme(articleStyle(), composer, 0)
                ?: if (uiComment().comment().state() == CommentState.VISIBLE) {
                    composer.r(-791462063)
                    val visibleScheme = AppTheme.INSTANCE.layers(composer, AppTheme.stable).highlighted()
                    composer.o()
                    visibleScheme
                } else {
                    composer.r(-791459722)
                    val hiddenScheme = AppTheme.INSTANCE.layers(composer, AppTheme.stable).neutral()
                    composer.o()
                    hiddenScheme
                }
            composer.o()
        } else {
            composer.r(-791457738)
            scheme = AppTheme.INSTANCE.layers(composer, AppTheme.stable).neutral()
            composer.o()
        }
        if (ComposerKt.J()) {
            ComposerKt.R()
        }
        composer.o()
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

    override fun cardColors(
        composer: Composer,
        changed: Int
    ): k_2 {
        composer.r(27005244)
        if (ComposerKt.J()) {
            ComposerKt.S(27005244, changed, -1, "com.jaltevio.articlecomments.ui.compose.components.ArticleCommentScopeInstance.cardColors (ArticleCommentCard.kt:101)")
        }
        val colors: k_2
        if (uiComment().appearance().useArticleStyle()) {
            composer.r(615016849)
            val defaultColors = AppCardDefaults.INSTANCE.colors(composer, AppCardDefaults.stable)
            val schemeChanged = changed and 0xe
            colors = k_2.d(defaultColors, 0L, 0L, colorScheme(composer, schemeChanged).containerColor(), colorScheme(composer, schemeChanged).contentColor(), 3, null)
            composer.o()
        } else if (uiComment().comment().state() != CommentState.VISIBLE) {
            composer.r(615024879)
            colors = k_2.d(AppCardDefaults.INSTANCE.colors(composer, AppCardDefaults.stable), 0L, 0L, Color.Companion.f(), 0L, 11, null)
            composer.o()
        } else {
            composer.r(615028521)
            colors = AppCardDefaults.INSTANCE.colors(composer, AppCardDefaults.stable)
            composer.o()
        }
        if (ComposerKt.J()) {
            ComposerKt.R()
        }
        composer.o()
        return colors
    }
}
