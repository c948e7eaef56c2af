/*
 * Draws a notice-coloured box with a themed text telling the reader that the conversation is
 * closed. The caller's modifier is applied first, then the theme background and padding.
 */
package articlecomments.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import articlecomments.R
import app.colors.AppTheme

@Composable
internal fun ConversationClosedBox(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the notice colour also fills the padded
    // area around the text.
    Box(
        modifier = modifier
            .background(color = AppTheme.colors.notice.background)
            .padding(AppTheme.dimens.contentPadding),
    ) {
        Text(
            text = stringResource(R.string.conversation_closed),
            style = AppTheme.typography.body,
            color = AppTheme.colors.notice.content,
        )
    }
}
