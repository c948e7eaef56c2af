/*
 * Holds two composable lambdas for lazy list items as fixed values: one renders a full-width
 * closed-conversation box for a sticky header, the other a loading view.
 */
package articlecomments.thread

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import articlecomments.ui.components.ConversationClosedBox

import app.designsystem.components.LoadingView
import app.colors.AppTheme

object ThreadScreenLambdas {
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        ConversationClosedBox(Modifier.fillMaxWidth())
    }

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingView()
    }
}
