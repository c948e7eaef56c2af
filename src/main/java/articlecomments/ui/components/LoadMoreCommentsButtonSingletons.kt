package articlecomments.ui.components

import an.CommentStrings
import c1.ComposableLambdaKt
import h2.h_2
import p0.TextKt
import u0.Composer
import u0.ComposerKt
import z.RowScope

/**
 * Holds the composable lambda for the content of the "Load More Comments" button.
 */
object LoadMoreCommentsButtonSingletons {
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaKt.c(-159476602, false, ButtonLabelContent) as Function3<RowScope, Composer, Int, Unit>

    internal object ButtonLabelContent : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
            if ((changed and 0x11) == 16 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        -159476602,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$LoadMoreCommentsButtonKt.lambda-1.<anonymous> (LoadMoreCommentsButton.kt:31)"
                    )
                }
                TextKt.b(
                    h_2.b(CommentStrings.load_more_comments, composer, 0), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }
}
