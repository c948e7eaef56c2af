/*
 * Draws a full-width, clickable advert container whose optional label sits above the content
 * supplied by the caller.
 */
package advert2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.Strings
import app.theme.LayerScheme

/** An advert of a list: the advertisement label over the advert, the whole item clickable. */
@Composable
fun AdvertListItem(
    modifier: Modifier,
    colorScheme: LayerScheme,
    showHeader: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Modifier order matters here. Background and clickable come before padding, so the fill and
    // the touch area both cover the 16 dp inset as well as the content.
    Column(modifier.fillMaxWidth().background(colorScheme.fill).clickable(onClick = onClick).padding(16.dp)) {
        if (showHeader) {
            // The label uses the scheme's muted foreground, so it follows the same layer colors as
            // the container's fill.
            Text(stringResource(Strings.ad_advertisement), color = colorScheme.mutedForeground, style = MaterialTheme.typography.labelSmall)
        }
        content()
    }
}
