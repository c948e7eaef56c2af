/*
 * Gives lists the theme's medium padding on both sides and the caller's vertical padding at the
 * top and bottom.
 */
package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme

@Composable
fun listContentPadding(vertical: Dp): PaddingValues =
    PaddingValues(horizontal = AppTheme.dimens.medium, vertical = vertical)
