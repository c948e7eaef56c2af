/*
 * Keeps one composable lambda that draws the close icon with no content description, tinted with
 * the theme's on-surface color.
 */
package app.designsystem.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.colors.AppTheme
import app.resources2.Drawables

object UnfilledTopAppBarLambdas {
    val unfilledTopAppBarLambda1: @Composable () -> Unit = {
        Icon(painterResource(Drawables.ic_close), null, tint = AppTheme.colors.surface.onSurface)
    }
}
