/*
 * Empty Compose space of the given height, added to any modifier passed in.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun VerticalSpacer(height: Dp, modifier: Modifier = Modifier) = Spacer(modifier.height(height))
