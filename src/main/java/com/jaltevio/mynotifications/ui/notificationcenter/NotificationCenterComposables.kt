/*
 * Holds reusable composable lambdas: a preview that renders the notification center screen with
 * fixed flags, and a single-line, ellipsized manage-notifications label for use inside a row.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import app.colors.AppTheme
import androidx.compose.ui.text.style.TextOverflow

internal object NotificationCenterComposables {

    /**
     * Only the two flags are passed here, with updating on and loading off.
     */
    val screenPreview: @Composable () -> Unit = {
        NotificationCenterScreen(isUpdating = true, showLoading = false)
    }

    val manageNotificationsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.notification_center_manage_notifications_text),
            color = AppTheme.colors.base.textUiDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
