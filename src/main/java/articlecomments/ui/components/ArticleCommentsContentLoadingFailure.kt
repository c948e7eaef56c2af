package articlecomments.ui.components

import androidx.compose.foundation.layout.q_2
import e2.ComposeUiNode
import g1.Alignment
import g1.Modifier
import g1.h_2
import u0.ComposablesKt
import u0.Composer
import u0.ComposerKt
import u0.Updater
import u0.h2_2
import app.designsystem.components.ErrorAttrs
import app.designsystem.components.ErrorViewKt
import z.Arrangement
import z.ColumnKt
import z.ColumnScopeInstance

/**
 * Displays a content loading failure message along with a refresh button.
 *
 * @param onRefreshClick Callback invoked when the refresh button is clicked
 * @param messageRes String resource of the failure message
 */
fun CommentsContentLoadingFailure(onRefreshClick: Function0<Unit>, messageRes: Int, composer: Composer, changed: Int) {
    var dirty = changed
    val restartComposer = composer.x(2060899970)
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.K(onRefreshClick)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.u(messageRes)) 32 else 16
    }
    if ((dirty and 0x13) == 18 && restartComposer.b()) {
        restartComposer.l()
    } else {
        if (ComposerKt.J()) {
            ComposerKt.S(
                2060899970,
                dirty,
                -1,
                "com.jaltevio.articlecomments.ui.compose.components.CommentsContentLoadingFailure (ArticleCommentsContentLoadingFailure.kt:17)"
            )
        }
        val modifierCompanion = Modifier.Companion
        val columnModifier = q_2.f(modifierCompanion, 0.0f, 1, null)
        val measurePolicy = ColumnKt.a(Arrangement.INSTANCE.b(), Alignment.Companion.k(), restartComposer, 6)
        val keyHash = ComposablesKt.a(restartComposer, 0)
        val localMap = restartComposer.e()
        val materializedModifier = h_2.e(restartComposer, columnModifier)
        val uiNodeCompanion = ComposeUiNode.Companion
        val nodeConstructor = uiNodeCompanion.a()
        if (restartComposer.y() == null) {
            ComposablesKt.c()
        }
        restartComposer.j()
        if (restartComposer.w()) {
            restartComposer.N(nodeConstructor)
        } else {
            restartComposer.f()
        }
        val updater = Updater.a(restartComposer)
        Updater.b(updater, measurePolicy, uiNodeCompanion.c())
        Updater.b(updater, localMap, uiNodeCompanion.e())
        val setKeyHash = uiNodeCompanion.b()
        if (updater.w() || updater.I() != keyHash) {
            updater.C(keyHash)
            updater.c(keyHash, setKeyHash)
        }
        Updater.b(updater, materializedModifier, uiNodeCompanion.d())
        val columnScope = ColumnScopeInstance.INSTANCE
        ErrorViewKt.ErrorView(
            q_2.h(modifierCompanion, 0.0f, 1, null),
            ErrorAttrs.copy(
                ErrorAttrs.Companion.defaults(restartComposer, 6),
                false,
                h2.h_2.b(messageRes, restartComposer, dirty shr 3 and 0xe),
                null,
                5,
                null
            ),
            onRefreshClick,
            restartComposer,
            dirty shl 6 and 0x380 or 6,
            0
        )
        restartComposer.h()
        if (ComposerKt.J()) {
            ComposerKt.R()
        }
    }
    val scopeUpdate = restartComposer.z()
    if (scopeUpdate != null) {
        scopeUpdate.a { updateComposer, flags ->
            restartLoadingFailure(onRefreshClick, messageRes, changed, updateComposer, flags)
        }
    }
}

// Recomposes the failure view with the original arguments.
private fun restartLoadingFailure(
    onRefreshClick: Function0<Unit>,
    messageRes: Int,
    changed: Int,
    composer: Composer,
    flags: Int
) {
    CommentsContentLoadingFailure(onRefreshClick, messageRes, composer, h2_2.a(changed or 1))
}
