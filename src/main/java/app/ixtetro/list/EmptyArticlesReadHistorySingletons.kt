/*
 * Supplies the image and text slots for the empty reading-history card, along with a preview
 * lambda. Each is built once as a field of one object, and EmptyArticlesReadHistory passes them
 * into its no-content card.
 */
package app.ixtetro.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ixtetro.R
import app.colors.AppTheme

internal object EmptyArticlesReadHistorySingletons {
    /**
     * Both images go into the same BoxScope with the circle background first, so the reading-list
     * image is painted on top of it. They are decorative and have no content description.
     */
    @JvmField
    val noContentIcons: @Composable BoxScope.() -> Unit = {
        Image(painter = painterResource(R.drawable.bg_circle), contentDescription = null)
        Image(painter = painterResource(R.drawable.article_reading_list), contentDescription = null)
    }

    /**
     * The title is uppercased after it is looked up, so the string resource itself can stay in
     * normal case. The subtitle is shown as written, and both lines are centered.
     */
    @JvmField
    val noContentText: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.articles_reading_history_empty_title).uppercase(),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineBold,
        )
        Text(
            text = stringResource(R.string.articles_reading_history_empty_subtitle),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyRegular,
        )
    }

    // Preview content: the empty state with its default modifier.
    @JvmField
    val noContentPreview: @Composable () -> Unit = {
        EmptyArticlesReadHistory()
    }
}
