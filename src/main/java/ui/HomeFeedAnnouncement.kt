/*
 * Shows an announcement as a full-width column with 16dp padding: the title, the description, then
 * a dismiss text button. All texts are read from string resources by id.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.view.HomeFeedItem
import teaser.R

/** The home feed's announcement: its title and description, and a button that dismisses it. */
@Composable
fun HomeFeedAnnouncement(
    item: HomeFeedItem.HomeFeedAnnouncement,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(item.titleId), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(item.descriptionId), style = MaterialTheme.typography.bodyMedium)
        // Holds no state: the announcement stays on screen until the caller, told through onClick,
        // stops passing it.
        TextButton(onClick = onClick) { Text(stringResource(R.string.announcement_dismiss)) }
    }
}
