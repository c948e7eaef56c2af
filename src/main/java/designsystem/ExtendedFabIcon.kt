/*
 * A floating action button with one drawable icon in the theme's primary layer colours that calls
 * onClick when tapped. It holds only the icon, with no text label.
 */
package designsystem

import androidx.annotation.DrawableRes
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.colors.AppTheme

@Composable
fun ExtendedFabIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    contentDescription: String,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = AppTheme.colors.primaryLayer.fill,
        contentColor = AppTheme.colors.primaryLayer.foreground,
    ) {
        // painterResource loads the drawable by id, and contentDescription labels it for
        // accessibility.
        Icon(painterResource(icon), contentDescription)
    }
}
