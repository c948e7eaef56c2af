/*
 * Holds two reusable lazy-list item lambdas: a full-width conversation-closed box and a small
 * vertical spacer.
 */
package articlecomments.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import app.designsystem.components.VerticalSpacer

object ArticleCommentsListSingletons {
    var lambda1: @Composable LazyItemScope.() -> Unit = {
        ConversationClosedBox(Modifier.fillMaxWidth())
    }

    /**
     * Adds AppTheme.dimens.small of vertical space as a list item of its own.
     */
    var lambda2: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(AppTheme.dimens.small)
    }
}
