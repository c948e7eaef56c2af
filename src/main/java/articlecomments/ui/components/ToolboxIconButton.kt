/*
 * Draws the comment toolbox's icon button and its three colour sets: plain, selected and
 * highlighted. The button shows a drawable with the given description, and callers choose a set by
 * passing it as colors.
 */
package articlecomments.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.colors.AppTheme

@Composable
internal fun ToolboxIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    contentDescription: String,
    colors: IconButtonColors = ToolboxIconButtonDefaults.colors(),
) {
    IconButton(onClick = onClick, modifier = modifier, colors = colors) {
        Icon(painterResource(icon), contentDescription)
    }
}

internal object ToolboxIconButtonDefaults {
    /**
     * Only the icon colour is set, to muted foreground; the container keeps the Material default.
     */
    @Composable
    fun colors(): IconButtonColors = IconButtonDefaults.iconButtonColors(
        contentColor = AppTheme.colors.contentLayer.mutedForeground,
    )

    @Composable
    fun selectedColors(): IconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.primaryLayer.fill,
        contentColor = AppTheme.colors.primaryLayer.foreground,
    )

    /**
     * Highlighted uses the highlight layer and selected the primary layer, each for both container
     * and icon.
     */
    @Composable
    fun highlightedColors(): IconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = AppTheme.colors.highlightLayer.fill,
        contentColor = AppTheme.colors.highlightLayer.foreground,
    )
}
