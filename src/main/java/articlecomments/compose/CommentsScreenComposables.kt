package articlecomments.compose

import designsystem.AppSnackbarKt
import material3.SnackbarData
import runtime.Composer
import runtime.ComposerKt
import runtimeinternal.ComposableLambdaKt

/**
 * Composables for the screen
 */
object CommentsScreenComposables {
    /**
     * Lambda function that defines a custom snackbar.
     */
    val snackbarLambda: Function3<SnackbarData, Composer, Int, Unit> = ComposableLambdaKt.c(
        842493438,
        false,
        SnackbarHostLambda,
    )

    object SnackbarHostLambda : Function3<SnackbarData, Composer, Int, Unit> {
        override fun invoke(snackbarData: SnackbarData, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 0b110) == 0) {
                dirty =
                    dirty or if (composer.q(snackbarData)) 0b100 else 0b010
            }
            if ((dirty and 0b10011) == 0b10010 && composer.b()) {
                composer.l()
            } else {
                if (ComposerKt.J()) {
                    ComposerKt.S(
                        842493438,
                        dirty,
                        -1,
                        "com.jaltevio.articlecomments.ui.compose.ComposableSingletons\$ArticleCommentsTopLevelScreenKt.lambda-1.<anonymous> (ArticleCommentsTopLevelScreen.kt:136)",
                    )
                }
                AppSnackbarKt.AppSnackbar(
                    null,
                    null,
                    snackbarData,
                    composer,
                    dirty shl 6 and 0b1110000000,
                    3,
                )

                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            }
        }
    }
}
