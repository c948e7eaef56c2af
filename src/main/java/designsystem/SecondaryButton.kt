/*
 * Thin wrapper over Material 3 OutlinedButton that passes the click handler, modifier and row
 * content through unchanged, keeping its default outlined styling.
 */
package designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The outlined button beside a screen's main button. */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(onClick = onClick, modifier = modifier, content = content)
}
