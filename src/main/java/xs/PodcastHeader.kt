/*
 * Draws a full-width, centred header with a podcast image above a title, and keeps itself pinned
 * in any enclosing pinnable container such as a lazy list. The image slot shows a remote URL
 * loaded through Glide, else a local logo resource, else an empty spacer. All three options use
 * the same height, so the title stays in the same place. The theme chooses the fallback drawable
 * shown when the URL fails to load.
 */
package xs

import app.colors.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import app.config.Audience
import app.semantics.imageUrl
import podcast.res.PodcastDimens
import podcast.res.PodcastDrawables
import app.ui.views.getFlavorDrawable
import app.designsystem.components.VerticalSpacer

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PodcastHeader(
    modifier: Modifier = Modifier,
    imageUrl: String? = null, // the image url wins over the logo
    logoResId: Int? = null,
    theme: Audience,
    label: String,
) {
    // keeps the header pinned while it is in the composition
    val pinnableContainer = LocalPinnableContainer.current
    // Keyed on the container: if the container changes, onDispose releases the old pin and a new
    // one is taken. With no container, nothing is pinned and nothing is released.
    DisposableEffect(pinnableContainer) {
        // Pinning keeps the header composed even after it scrolls out of a lazy layout's visible
        // range, so it is not disposed and rebuilt.
        val pinnedHandle = pinnableContainer?.pin()
        onDispose { pinnedHandle?.release() }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.backgroundLayer.fill)
            .padding(AppTheme.dimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {

        // Resolved for the given theme before the branches, though only the URL branch uses it, as
        // that image's failure fallback.
        val placeholderResId = LocalContext.current.getFlavorDrawable(PodcastDrawables.ic_header_podcast, theme)


        if (imageUrl != null) {
            // While the request is in flight, a flat surface-coloured fill holds the space. If
            // loading fails, the themed header drawable is shown instead.
            GlideImage(
                model = imageUrl,
                contentDescription = "podcast image",
                modifier = Modifier
                    .height(dimensionResource(PodcastDimens.podcastImageHeight))
                    .clip(RoundedCornerShape(AppTheme.dimens.roundCornersShapeDefault))
                    .semantics {
                        // Exposing the role and the URL in semantics lets tests check which remote
                        // image the header was given.
                        this.role = Role.Image
                        this.imageUrl = imageUrl
                    },
                loading = placeholder(ColorPainter(AppTheme.colors.surfaceLayer.fill)),
                failure = placeholder(painterResource(placeholderResId)),
            )
        } else if (logoResId != null) {
            // The local logo is clipped with the smaller corner radius, while the remote image
            // uses the default radius.
            Image(
                painter = painterResource(id = logoResId),
                contentDescription = "podcast logo",
                modifier = Modifier
                    .height(dimensionResource(PodcastDimens.podcastImageHeight))
                    .clip(RoundedCornerShape(AppTheme.dimens.roundCornersShapeSmall))
            )
        } else {
            // Reserves the image height when there is neither a URL nor a logo, so the header
            // keeps its overall height and the title does not move up.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(PodcastDimens.podcastImageHeight))
            )

        }

        // A fixed gap between the image slot and the title, set directly rather than taken from
        // the theme dimens used above.
        VerticalSpacer(height = 16.dp)

        // Centred to match the column, and coloured with the background layer's foreground so it
        // contrasts with the fill set on the Column.
        Text(
            text = label,
            color = AppTheme.colors.backgroundLayer.foreground,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title1SemiBold
        )

    }
}
