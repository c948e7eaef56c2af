package articlecomments.thread

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import articlecomments.ui.components.ConversationClosedBox

import designsystem.components.LoadingIndicator
import app.colors.AppTheme

object ThreadScreenLambdas {
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        ConversationClosedBox(Modifier.h())
    }

    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(color = AppTheme.colors.primary)
    }
}
