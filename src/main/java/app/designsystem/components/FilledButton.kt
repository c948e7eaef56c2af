/*
 * Wraps Material3's Button with this design system's parameter order: modifier comes first, so
 * onClick must be named or passed second. Colours and padding default to Material's, and content
 * runs in the button's RowScope.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FilledButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, colors = colors, contentPadding = contentPadding, content = content)
