/*
 * Wraps content in AppTheme so screens share one theme entry.
 */
package app.colors

import androidx.compose.runtime.Composable

@Composable
fun JalteVioTheme(content: @Composable () -> Unit) = AppTheme(content = content)
