package articlecomments.ui.components

import a0.LazyItemScope
import app.colors.AppTheme
import androidx.compose.foundation.layout.q_2
import c1.ComposableLambdaKt
import g1.Modifier
import u0.Composer
import u0.ComposerKt
import app.designsystem.components.SpacerKt

object ArticleCommentsListSingletons {
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(588122570, false, StickyHeaderContent) as Function3<LazyItemScope, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    var lambda2: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(323603400, false, SpacerContent) as Function3<LazyItemScope, Composer, Int, Unit>

    internal object StickyHeaderContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(stickyHeaderScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        588122570,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentsListKt.lambda-1.<anonymous> (ArticleCommentsList.kt:67)"
                    )
                }
                ArticleCommentsHeaderKt.ArticleCommentsHeader(q_2.h(Modifier.Companion, 0.0f, 1, null), composer, 6, 0)
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }

    internal object SpacerContent : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        323603400,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentsListKt.lambda-2.<anonymous> (ArticleCommentsList.kt:124)"
                    )
                }
                SpacerKt.VerticalSpacer(
                    null,
                    AppTheme.INSTANCE.dimensions(composer, AppTheme.stable).itemSpacing(),
                    composer,
                    0,
                    1
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }
}
