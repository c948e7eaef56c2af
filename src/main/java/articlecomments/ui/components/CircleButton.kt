/*
 * Wraps a Material 3 IconButton around one drawable icon, sizing the button and padding the icon
 * from theme dimensions unless the caller overrides the size.
 */
package articlecomments.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.colors.AppTheme

/**
 * contentColor becomes the button's colours and defaults to the unchecked set, so callers that
 * want the checked look must pass it themselves.
 */
@Composable
fun CheckedCircleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    contentDescription: String,
    contentColor: IconButtonColors = DefaultCheckedCircleButtonColors.uncheckedColors(),
    size: Dp = AppTheme.dimensions.iconButtonSize,
) {
    IconButton(
        modifier = modifier
            .size(size),
        onClick = onClick,
        enabled = enabled,
        colors = contentColor
    ) {
        // The padding shrinks the drawn icon inside the fixed button size rather than enlarging
        // the button.
        Icon(
            modifier = Modifier.padding(AppTheme.dimensions.iconButtonPadding),
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
        )
    }
}
