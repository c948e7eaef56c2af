/*
 * Two text composables for podcast lists: a full-width medium title, and a small label drawn
 * inside a thin rounded outline.
 */
package xs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PodcastsListTitleItem(modifier: Modifier = Modifier, text: String, cornerRadius: Dp, padding: Dp) {
    // Here cornerRadius only sets the vertical padding and padding sets the horizontal; no shape
    // is drawn.
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        modifier = modifier.fillMaxWidth().padding(horizontal = padding, vertical = cornerRadius),
    )
}

@Composable
fun TextWithBorder(text: String, modifier: Modifier = Modifier) {
    // Modifier order matters here: the 8dp start padding lies outside the border, and the 4dp
    // padding lies inside it.
    Text(
        text = text,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier
            .padding(start = 8.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(2.dp))
            .padding(horizontal = 4.dp),
    )
}
