package app.designsystem.components

import p0.Text
import u0.Composer
import u0.isTraceInProgress
import u0.traceEventEnd
import u0.traceEventStart
import z.RowScope

internal class SnackBarActionTextLambda(
    private val actionLabel: String,
) :
    (RowScope, Composer, Int) -> Unit {

    override operator fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1_257_650_005,
                    changed,
                    -1,
                    "com.evlarex.designsystem.components.JalteVioSnackBar.<anonymous>.<anonymous>.<anonymous> (JalteVioSnackBar.kt:33)",
                )
            }
            Text(
                actionLabel,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
