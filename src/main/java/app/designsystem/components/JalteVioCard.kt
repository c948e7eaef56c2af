/*
 * Wraps the Material 3 clickable Card, disabled and with a no-op click, so it ignores taps; colors
 * and shape default to JalteVioCardDefaults.
 */
package app.designsystem.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.ColumnScope

/**
 * Because it is disabled, the card takes its look from the disabled slots of colors.
 */
@Composable
fun JalteVioCard(
    modifier: Modifier = Modifier,
    colors: CardColors = JalteVioCardDefaults.cardColors(),
    shape: Shape = JalteVioCardDefaults.shape(),
    content: @Composable ColumnScope.() -> Unit,
) = Card(
    onClick = {},
    modifier = modifier,
    enabled = false,
    shape = shape,
    colors = colors,
    content = content,
)
