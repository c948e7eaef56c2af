/*
 * Stateless Compose pieces of the notification center. They cover a message with an action button
 * for when it has nothing to show, a plain text for an empty list, and the list of received
 * notifications. All colours and text styles come from AppTheme, and every action is a callback
 * supplied by the caller, so these composables hold no state of their own.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.AppTheme
import com.jaltevio.mynotifications.ui.notificationcenter.NotificationCenterItem
import notifications.Strings

/** What the notification center shows instead of its list: why it is empty and the button that changes it. */
@Composable
fun EmptyState(
    extraDescription: String,
    buttonText: String,
    audience: List<String>,
    onButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(Strings.notification_center_empty_state_title),
            color = AppTheme.colors.contentLayer.foreground,
            style = AppTheme.typography.title3Bold,
        )
        // The audience line appears only for a non-empty list; joinToString joins with ", ", so
        // ["Sport", "News"] shows as "Sport, News" inside the resource text.
        if (audience.isNotEmpty()) {
            Text(
                text = stringResource(Strings.notification_center_audience, audience.joinToString()),
                color = AppTheme.colors.contentLayer.mutedForeground,
                style = AppTheme.typography.bodyRegular,
            )
        }
        Text(text = extraDescription, color = AppTheme.colors.contentLayer.mutedForeground, style = AppTheme.typography.bodyRegular)
        // The button only forwards the click; the caller decides what it does.
        Button(onClick = onButtonClick) { Text(text = buttonText) }
    }
}

/** The notification center's list when no notification has come in yet. */
@Composable
fun notificationCenterEmptyList() {
    Text(
        text = stringResource(Strings.notification_center_empty_list),
        modifier = Modifier.padding(vertical = 24.dp),
        color = AppTheme.colors.contentLayer.mutedForeground,
        style = AppTheme.typography.bodyRegular,
    )
}

/** The received notifications, newest first, an unread one with a dot; a tap hands the notification to [onClick]. */
@Composable
fun NotificationList(notifications: List<NotificationCenterItem>, onClick: (NotificationCenterItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Rows follow the order of the given list, and nothing here sorts it. The clickable comes
        // before the padding, so the touch area includes the vertical padding.
        notifications.forEach { notification ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onClick(notification) }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dot is drawn for read items too, in the background fill colour, so every
                // headline starts at the same offset; unread items get the brand fill.
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(8.dp)
                        .background(if (notification.isRead) AppTheme.colors.backgroundLayer.fill else AppTheme.colors.brandLayer.fill, CircleShape),
                )
                // Weight 1 gives the text column all the width left after the dot.
                Column(modifier = Modifier.weight(1f)) {
                    // An empty title takes no space.
                    if (notification.title.isNotEmpty()) {
                        Text(text = notification.title, color = AppTheme.colors.brandLayer.fill, style = AppTheme.typography.caption1Bold)
                    }
                    Text(text = notification.headline, color = AppTheme.colors.contentLayer.foreground, style = AppTheme.typography.bodyBold)
                    Text(text = notification.receivedAt, color = AppTheme.colors.contentLayer.mutedForeground, style = AppTheme.typography.caption1Regular)
                }
            }
            // Every row, the last one included, is followed by a divider.
            HorizontalDivider()
        }
    }
}
