/*
 * Shows an empty state for comments, with a brand-specific illustration above a centred title and
 * subtitle, laid out by JalteVioNoContentCard's image and details slots.
 */
package articlecomments.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.config.Audience as Brand
import design.R
import app.ui.views.getFlavorDrawable
import app.colors.AppTheme
import app.designsystem.components.JalteVioNoContentCard

/**
 * brand defaults to REGIONAL and only selects which variant of the comment illustration is loaded.
 */
@Composable
fun CommentingEmptyStatesCard(
    modifier: Modifier = Modifier,
    brand: Brand = Brand.REGIONAL,
    title: String,
    subtitle: String,
) {
    val context = LocalContext.current
    // remember has no keys, so the drawable id is looked up once per composition and a later brand
    // or context passed to this call does not pick a new drawable.
    val emptyCommentsDrawableId = remember {
        val drawableId = context.getFlavorDrawable(
            R.drawable.ic_value_comment,
            brand
        )
        drawableId
    }

    // The image has no content description, leaving the title and subtitle as the card's
    // accessible text.
    JalteVioNoContentCard(
        modifier = modifier,
        imageContainer = {
            Image(
                painter = painterResource(id = emptyCommentsDrawableId),
                contentDescription = null
            )
        },
        detailsContainer = {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle
            )
        }
    )
}
