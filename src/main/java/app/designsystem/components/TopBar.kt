/*
 * A plain top bar in the content colour: a full-width row, padded 4 dp and vertically centred,
 * holding a back-arrow text button and the title in the headline style.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.colors.AppTheme

@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    Row(modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBackClick) { Text("←", color = AppTheme.colors.contentLayer.foreground) }
        // Measured after the button, so the title gets the remaining width and wraps within it.
        Text(text = title, color = AppTheme.colors.contentLayer.foreground, style = AppTheme.typography.headlineBold)
    }
}
