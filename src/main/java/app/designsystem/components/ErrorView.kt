/*
 * Shows an error message centred in a full-width, padded column and, when the state asks for it, a
 * filled retry button that calls retryAction. By default the state comes from
 * ErrorAttrs.defaults() and the retry action does nothing.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.colors.AppTheme

@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    state: ErrorAttrs = ErrorAttrs.defaults(),
    retryAction: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(AppTheme.dimens.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state.errorMessage, style = AppTheme.typography.bodyRegular, color = AppTheme.colors.contentLayer.foreground)
        // With showRetryButton false only the message is drawn, and retryAction is never called.
        if (state.showRetryButton) {
            FilledButton(onClick = retryAction) { Text(state.retryMessage) }
        }
    }
}
