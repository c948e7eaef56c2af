package com.jaltevio.mynotifications.ui.notificationcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import app.colors.AppTheme
import w2.q_2

internal object NotificationCenterComposables {

    val screenPreview: @Composable () -> Unit = {
        NotificationCenterScreen(isTablet = true, isLandscape = false)
    }

    val manageNotificationsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.notification_center_manage_notifications_text),
            color = AppTheme.colors.base.textUiDefault,
            overflow = q_2.a.b(),
            maxLines = 1,
        )
    }
}
