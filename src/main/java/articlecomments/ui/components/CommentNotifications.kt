/*
 * Draws the comments' notification banners: a post-comment status box coloured by its state, and a
 * floating message on the snackbar layer with a caller-tinted icon. Both share one full-width,
 * padded, vertically centred row on a rounded background.
 */
package articlecomments.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.colors.AppTheme

@Composable
internal fun PostCommentNotificationBox(modifier: Modifier = Modifier, state: PostCommentNotificationState) {
    // The state's scheme sets the fill and also the colour of icon and text.
    val colors = state.colorScheme()
    NotificationRow(modifier.background(colors.fill, RoundedCornerShape(AppTheme.dimens.cornerRadius))) {
        // An iconRes of -1 means no icon, so only the text is shown.
        if (state.iconRes != -1) Icon(painterResource(state.iconRes), null, tint = colors.foreground)
        Text(stringResource(state.text), color = colors.foreground, style = AppTheme.typography.body)
    }
}

@Composable
internal fun ActionStateFloatingNotification(
    modifier: Modifier = Modifier,
    message: String,
    @DrawableRes icon: Int,
    iconTint: Color,
) {
    // Fill and text follow the snackbar layer; only the icon takes the caller's tint.
    val colors = AppTheme.colors.snackbarLayer
    NotificationRow(modifier.background(colors.fill, RoundedCornerShape(AppTheme.dimens.cornerRadius))) {
        Icon(painterResource(icon), null, tint = iconTint)
        Text(message, color = colors.foreground, style = AppTheme.typography.body)
    }
}

@Composable
private fun NotificationRow(modifier: Modifier, content: @Composable () -> Unit) {
    // The caller's background comes before fillMaxWidth and padding in the chain, so it spans the
    // full width and the padding sits inside the coloured area.
    Row(
        modifier = modifier.fillMaxWidth().padding(AppTheme.dimens.spacingM),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
}
