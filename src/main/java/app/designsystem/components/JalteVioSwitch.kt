/*
 * Passes every argument unchanged to AppSwitch; enabled defaults to true and a null callback is
 * allowed.
 */
package app.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun JalteVioSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = AppSwitch(modifier = modifier, checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
