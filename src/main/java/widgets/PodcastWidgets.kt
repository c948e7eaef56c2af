/*
 * Compose pieces for podcast screens: a full-size column, fixed decoration measures, and a header
 * whose logo is picked for the audience and whose title is split into lines.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.config.Audience
import app.ui.views.getFlavorDrawable
import podcast.res.PodcastDrawables
import xs.PodcastHeader
import xs.InnerColumnDecorationParams

/**
 * Sets no colour itself; fillMaxSize is chained after the caller's modifier.
 */
@Composable
fun PrimaryColoredColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier.fillMaxSize(), content = content)
}

/**
 * remember returns the same 16, 0 and 8 dp instance across recompositions.
 */
@Composable
fun rememberInnerColumnDecorationParams(): InnerColumnDecorationParams =
    remember { InnerColumnDecorationParams(contentPadding = 16.dp, horizontalInsets = 0.dp, cornerRadius = 8.dp) }

/** The podcast's name over its audience's header; [separator] parts a title that has several. */
@Composable
fun PodcastHeaderContent(modifier: Modifier = Modifier, title: String?, audience: Audience, separator: String) {
    // A null title gives an empty label; "Daily|Extra" with separator "|" shows on two lines.
    PodcastHeader(
        modifier = modifier,
        logoResId = LocalContext.current.getFlavorDrawable(PodcastDrawables.ic_header_podcast, audience),
        theme = audience,
        label = title.orEmpty().split(separator).joinToString("\n"),
    )
}
