/*
 * Holds one composable lambda, created once rather than per composition, that renders a localized
 * label in the theme's button content colour, for use as a Row-scoped button's content slot.
 */
package com.jaltevio.mynotifications.ui.mynotifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import app.colors.AppTheme

internal object ComposableSingletons {
    // Label of the button shown when there are no notifications
    val noNotificationsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.no_notification_button_text),
            color = AppTheme.colors.button.content
        )
    }
}
