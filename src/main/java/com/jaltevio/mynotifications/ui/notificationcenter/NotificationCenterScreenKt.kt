/*
 * Renders the notification center as a scrollable area above a fixed bottom row that holds the
 * mark-as-read and settings buttons. The scrollable area shows a top bar, a body chosen from the
 * view model's UI state, and two confirmation dialogs. The screen composable collects that state
 * and passes it, along with callbacks, to the content composable, which picks one of four bodies.
 * Dialog visibility lives in local remembered flags. The body's enable action and the mark-as-read
 * button only raise a flag, and the view model is called only when that dialog's confirm callback
 * runs, which also clears the flag.
 */
package com.jaltevio.mynotifications.ui.notificationcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.EmptyState
import notificationcenter.compose.NotificationCenterDialog
import components.NotificationList
import components.notificationCenterEmptyList
import designsystem.AppTopBar
import designsystem.SecondaryButton
import notifications.Strings
import app.resources2.Dimens
import app.colors.AppTheme
import theme.BrandTheme

@Composable
fun NotificationCenterScreen(
    viewModel: NotificationCenterViewModel = hiltViewModel(),
    onBackClick: () -> Unit = {},
    onSearchChange: (String) -> Unit = {},
    onEnableClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    isUpdating: Boolean = false,
    showLoading: Boolean = false
) {
    // Plain remember state that lasts while this composable stays in the composition. Each flag is
    // set true by its trigger and set false by either callback of its dialog.
    var showReadNotificationsDialog by remember { mutableStateOf(false) }
    var showEnableNotificationsDialog by remember { mutableStateOf(false) }

    BrandTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
        ) {
            // The weighted box takes whatever height the bottom button row leaves, so the buttons
            // stay in place while the content above them scrolls.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Column {
                    AppTopBar(
                        title = stringResource(Strings.notification_center_title),
                        onBackClick = onBackClick
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(0.dp)
                            .padding(
                                start = dimensionResource(Dimens.article_detail_content_margin_left),
                                end = dimensionResource(Dimens.article_detail_content_margin_right)
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Collected with lifecycle awareness, so the flow is observed only while
                        // the lifecycle is at least STARTED, and each new emission recomposes this
                        // column.
                        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                        // The enable action is routed to the local dialog flag rather than to the
                        // view model, so enabling notifications always passes through a
                        // confirmation dialog.
                        NotificationCenterScreenContent(
                            uiState,
                            onSearchChange,
                            { showEnableNotificationsDialog = true },
                            { onSettingsClick() },
                            viewModel.notificationsEnabled
                        )
                    }
                    if (showEnableNotificationsDialog) {
                        NotificationCenterDialog(
                            Strings.notification_center_enable_notifications_dialog_title,
                            Strings.notification_center_enable_notifications_dialog_description,
                            { showEnableNotificationsDialog = false },
                            {
                                // Confirm path: the view model is asked to enable notifications,
                                // then the dialog closes. The dismiss callback above only closes
                                // it.
                                viewModel.enableNotifications()
                                showEnableNotificationsDialog = false
                            }
                        )
                    }
                    if (showReadNotificationsDialog) {
                        NotificationCenterDialog(
                            Strings.notification_center_read_dialog_title,
                            Strings.notification_center_read_dialog_description,
                            { showReadNotificationsDialog = false },
                            {
                                // Confirm path for marking everything read; dismissing closes the
                                // dialog without touching the view model.
                                viewModel.markAllAsRead()
                                showReadNotificationsDialog = false
                            }
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppTheme.dimensions.buttonBarPadding),
                horizontalArrangement = Arrangement.Center
            ) {
                // With both flags true, the row weights are 0.3 + 0.25 + 0.25 + 0.3 = 1.1, so each
                // button gets about 23% of the width. With only one flag true, they are 0.3 + 1 +
                // 1 + 0.3 = 2.6, giving each button about 38%. With neither flag, there are no
                // spacers and each button takes half the row.
                val buttonWeight = if (showLoading && isUpdating) 0.25f else 1f
                // Side spacers keep the buttons from stretching across the whole row
                if (isUpdating || showLoading) {
                    Spacer(modifier = Modifier.weight(0.3f))
                }
                // Enabled only when there are notifications and at least one is unread. An empty
                // list keeps the button disabled whatever the unread flag says.
                val markAsReadEnabled = viewModel.hasNotifications && viewModel.hasUnreadNotifications
                Button(
                    onClick = { showReadNotificationsDialog = true },
                    modifier = Modifier.weight(buttonWeight),
                    enabled = markAsReadEnabled
                ) {
                    // The label is built from the view model and the enabled state, and the
                    // returned lambda is invoked with the button's RowScope as receiver.
                    MarkAsReadButtonLabel(viewModel, markAsReadEnabled)(this)
                }
                SecondaryButton(
                    modifier = Modifier.weight(buttonWeight),
                    onClick = { onSettingsClick() }
                ) {
                    Text(text = stringResource(Strings.notification_center_settings_button))
                }
                if (isUpdating || showLoading) {
                    Spacer(modifier = Modifier.weight(0.3f))
                }
            }
        }
    }
}

@Composable
fun NotificationCenterScreenContent(
    uiState: NotificationCenterModels,
    onNotificationClick: (String) -> Unit = {},
    onEnableClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    notificationsEnabled: Boolean
) {
    // The checks run in priority order: disabled notifications win over missing subscriptions,
    // which win over an empty list. Only when all three pass is the list itself shown.
    if (!notificationsEnabled) {
        EmptyState(
            extraDescription = stringResource(Strings.notification_center_empty_state_extra_description_enable_notifications),
            buttonText = stringResource(Strings.notification_center_empty_state_button_text_enable_notifications),
            audience = uiState.audience,
            onButtonClick = { onEnableClick() }
        )
    } else if (!uiState.hasSubscriptions) {
        EmptyState(
            extraDescription = stringResource(Strings.notification_center_empty_state_extra_description_settings),
            buttonText = stringResource(Strings.notification_center_empty_state_button_text_settings),
            audience = uiState.audience,
            onButtonClick = { onSettingsClick() }
        )
    } else if (uiState.notifications.isEmpty()) {
        // Reached only when notifications are enabled and subscriptions exist but no notification
        // has arrived.
        notificationCenterEmptyList()
    } else {
        // Each tapped item is reported by its id alone, so the callback receives a String rather
        // than the item.
        NotificationList(uiState.notifications) { onNotificationClick(it.id) }
    }
}
