package articlecomments.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import config.Brand
import design.R
import flavor.getFlavorDrawableId
import app.colors.AppTheme
import widgets.NoContentCard

@Composable
fun CommentingEmptyStatesCard(
    modifier: Modifier = Modifier,
    brand: Brand = Brand.REGIONAL,
    title: String,
    subtitle: String,
) {
    val context = LocalContext.current
    val emptyCommentsDrawableId = remember {
        val drawableId = getFlavorDrawableId(
            context = context,
            baseDrawableKey = R.drawable.ic_value_comment,
            brand = brand
        )
        drawableId
    }

    NoContentCard(
        modifier = modifier,
        icon = {
            Image(
                painter = painterResource(id = emptyCommentsDrawableId),
                contentDescription = null
            )
        },
        content = {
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
