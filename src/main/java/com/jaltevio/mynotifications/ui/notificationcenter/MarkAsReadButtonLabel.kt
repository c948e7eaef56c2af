/*
 * Renders the one-line mark-as-read label. Its color depends on whether the item is selected, and
 * it is shown or hidden by the view model's visibility check.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import resources.R
import app.colors.AppTheme
import androidx.compose.ui.text.style.TextOverflow

internal class MarkAsReadButtonLabel(
    private val viewModel: NotificationCenterViewModel,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = stringResource(id = R.string.notification_center_mark_as_read_text),
            modifier = Modifier.alpha(if (viewModel.isMarkAsReadVisible()) 1f else 0f),
            color = if (isSelected) {
                AppTheme.colors.accent.textUiHighlight
            } else {
                AppTheme.colors.neutral.textUiMuted
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
