/*
 * Draws an indeterminate circular progress indicator at the theme's small size and stroke width,
 * in the brand layer's fill colour, adding the size to any modifier passed in.
 */
package app.designsystem.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme

@Composable
fun CustomLoadingWheel(modifier: Modifier = Modifier) = CircularProgressIndicator(
    modifier = modifier.size(AppTheme.dimens.circularProgressBarSmall),
    color = AppTheme.colors.brandLayer.fill,
    strokeWidth = AppTheme.dimens.circularProgressBarSmallStrokeWidth,
)
