/*
 * Draws one row of the home feed for a topic label, with the name at the start and an optional
 * notifications button at the end. Both forward taps to callbacks the caller supplies. The row
 * keeps no state; what it shows comes from the label and the two section flags on each
 * recomposition.
 */
package app.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feed.view.HomeFeedItem
import teaser.R

/** A topic's label in the home feed: its name opens the topic, the bell its notifications when it has a push section. */
@Composable
fun HomeFeedTopicGridItem(
    topicLabel: HomeFeedItem.HomeFeedTopicLabel,
    onTopicClick: () -> Unit,
    onLabelClick: () -> Unit,
    showPushSection: Boolean,
    showEmailSection: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = topicLabel.name,
            modifier = Modifier.clickable(onClick = onTopicClick),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        // The button needs a non-empty push section on the label and at least one of the two
        // section flags. A null or empty push section hides it even when both flags are true.
        if (!topicLabel.pushSection.isNullOrEmpty() && (showPushSection || showEmailSection)) {
            TextButton(onClick = onLabelClick) {
                // The label follows the follow state: on when followed, off otherwise.
                Text(stringResource(if (topicLabel.isFollowed) R.string.topic_label_notifications_on else R.string.topic_label_notifications_off))
            }
        }
    }
}
