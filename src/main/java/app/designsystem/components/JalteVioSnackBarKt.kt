package app.designsystem.components

import androidx.compose.foundation.layout.padding
import app.colors.AppTheme
import c1.rememberComposableLambda
import e0.RoundedCornerShape
import g1.Modifier
import p0.ButtonDefaults
import p0.Snackbar
import p0.SnackbarData
import p0.Text
import u0.Composer
import u0.isTraceInProgress
import u0.traceEventEnd
import u0.traceEventStart
import u0.updateChangedFlags
import z.RowScope

@Suppress("UNCHECKED_CAST")
fun jalteVioSnackBar(
    modifier: Modifier?,
    onDismiss: (() -> Unit)?,
    snackbarData: SnackbarData,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composer = composer.startRestartGroup(-1993300249)
    val modifier2 = if (defaults and 1 != 0) {
        changed or 0x06
    } else if (changed and 0x06 == 0) {
        changed or if (composer.changed(modifier)) 0x04 else 0x02
    } else {
        changed
    }
    val changed2 = if (defaults and 2 != 0) {
        modifier2 or 0x30
    } else if (changed and 0x30 == 0) {
        modifier2 or if (composer.changedInstance(onDismiss)) 0x20 else 0x10
    } else {
        modifier2
    }
    val changed3 = if (defaults and 4 != 0) {
        changed2 or 0x180
    } else if (changed and 0x180 == 0) {
        changed2 or if (composer.changed(snackbarData)) 0x100 else 0x80
    } else {
        changed2
    }
    var modifier3 = modifier
    var onDismiss2 = onDismiss
    if (changed3 and 0x093 == 0x092 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (defaults and 1 != 0) {
            modifier3 = Modifier
        }
        if (defaults and 2 != 0) {
            composer.startReplaceableGroup(-1872751206)
            var it = composer.rememberedValue()
            if (it == Composer.Empty) {
                it = { /* Do nothing */ }
                composer.updateRememberedValue(it)
            }
            onDismiss2 = it as () -> Unit
            composer.endReplaceableGroup()
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1993300249,
                changed3,
                -1,
                "com.evlarex.designsystem.components.JalteVioSnackBar (JalteVioSnackBar.kt:17)"
            )

        }
        val paddedModifier = modifier3!!.padding(AppTheme.dimensions(composer, 6).snackbarPadding)
        val snackbarShape = RoundedCornerShape(AppTheme.dimensions(composer, 6).snackbarShape)
        val containerColor = AppTheme.colors(composer, 6).snackbar.container
        val contentColor = AppTheme.colors(composer, 6).snackbar.content
        val onActionClick = onDismiss2
        Snackbar(
            paddedModifier,
            rememberComposableLambda(
                -631357580,
                true,
                { actionComposer: Composer, actionChanged: Int ->
                    if (actionChanged and 0b0011 == 0b0010 && actionComposer.skipping) {
                        actionComposer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -631357580,
                                actionChanged,
                                -1,
                                "com.evlarex.designsystem.components.JalteVioSnackBar.<anonymous> (JalteVioSnackBar.kt:26)"
                            )
                        }
                        snackbarData.visuals.actionLabel?.let { actionLabel ->

                            TextButton(
                                null,
                                false,
                                onActionClick,
                                ButtonDefaults.textButtonColors(actionComposer, ButtonDefaults.`$stable`)
                                    .copy(
                                        contentColor = AppTheme.colors(actionComposer, 6).snackbar.action,
                                    ),
                                null,
                                rememberComposableLambda(
                                    -1257650005,
                                    true,
                                    SnackBarActionTextLambda(actionLabel),
                                    actionComposer,
                                    54
                                ) as (RowScope, Composer, Int) -> Unit,
                                actionComposer,
                                196608,
                                19
                            )


                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
                composer,
                54
            ) as (Composer, Int) -> Unit,
            null,
            false,
            snackbarShape,
            containerColor,
            contentColor,
            0L,
            0L,
            rememberComposableLambda(
                1040197228,
                true,
                { contentComposer: Composer, contentChanged: Int ->
                    if (contentChanged and 0b0011 == 0b0010 && contentComposer.skipping) {
                        contentComposer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1040197228,
                                contentChanged,
                                -1,
                                "com.evlarex.designsystem.components.JalteVioSnackBar.<anonymous> (JalteVioSnackBar.kt:38)"
                            )
                        }

                        Text(
                            snackbarData.visuals.message,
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
                            AppTheme.typography(contentComposer, 6).body,
                            contentComposer,
                            0,
                            0,
                            65534
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
                composer,
                54
            ) as (Composer, Int) -> Unit,
            composer,
            805306416,
            396
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        val restartModifier = modifier3
        val restartOnDismiss = onDismiss2
        scope.updateScope { nextComposer, _ ->
            jalteVioSnackBar(
                restartModifier,
                restartOnDismiss,
                snackbarData,
                nextComposer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }

}
