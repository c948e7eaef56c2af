package app.designsystem.components

import app.colors.AppTheme
import app.resources2.Drawables
import c1.composableLambdaInstance
import p0.Icon
import u0.Composer
import u0.isTraceInProgress
import u0.traceEventEnd
import u0.traceEventStart

@Suppress("UNCHECKED_CAST")
object UnfilledTopAppBarLambdas {
    val unfilledTopAppBarLambda1: (Composer, Int) -> Unit =
        composableLambdaInstance(
            1081693043,
            false,
            UnfilledTopAppBarNavIconLambda
        ) as (Composer, Int) -> Unit

    private object UnfilledTopAppBarNavIconLambda : (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            if (changed and 0b0011 == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1081693043,
                        changed,
                        -1,
                        "com.evlarex.designsystem.components.ComposableSingletons\$JalteVioUnfilledTopAppBarKt.lambda-1.<anonymous> (JalteVioUnfilledTopAppBar.kt:35)"
                    )
                }
                Icon(
                    h2.painterResource(
                        Drawables.ic_close,
                        composer,
                        0
                    ), null, null, AppTheme.colors(composer, 6).surface.onSurface, composer, 48, 4
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
