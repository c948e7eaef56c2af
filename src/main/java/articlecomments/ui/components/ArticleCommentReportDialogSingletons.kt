package articlecomments.ui.components

import c1.ComposableLambdaKt
import u0.Composer
import u0.ComposerKt

object ArticleCommentReportDialogSingletons {
    @Suppress("UNCHECKED_CAST")
    var lambda1: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.c(-219362930, false, DialogContent) as Function2<Composer, Int, Unit>

    internal object DialogContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        -219362930,
                        changed,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.components.ComposableSingletons\$ArticleCommentReportDialogKt.lambda-1.<anonymous> (ArticleCommentReportDialog.kt:19)"
                    )
                }
                ArticleCommentReportDialogKt.ReportDialogContent(composer, 0)
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }
}
