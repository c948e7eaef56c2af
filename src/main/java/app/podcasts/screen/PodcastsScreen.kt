/*
 * Shows the podcasts as a two-column grid. PodcastsScreen collects the view model's state while
 * the lifecycle is active and passes it, with the refresh and click callbacks, to PodcastsGrid,
 * which can also be driven by a plain state. The grid always starts with a full-width header, then
 * shows a spinner, an error with a retry button, an empty spacer or the podcast cards. Each card
 * reports its podcast id when tapped.
 */
package app.podcasts.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.config.Audience
import app.resources2.Strings
import podcast.PodcastItem

@Composable
fun PodcastsScreen(
    modifier: Modifier = Modifier,
    viewModel: PodcastsViewModel = hiltViewModel(),
    onPodcastClick: (String) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Retry is routed to the view model's onRefreshClicked; podcast clicks go straight to the
    // caller.
    PodcastsGrid(modifier, state, viewModel::onRefreshClicked, onPodcastClick)
}

@Composable
fun PodcastsGrid(
    modifier: Modifier = Modifier,
    state: PodcastsUiState,
    onRefresh: () -> Unit = {},
    onPodcastClick: (String) -> Unit = {},
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxSize().testTag("podcastsGrid"),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The header spans every column, so it sits on its own row above the content.
        item(span = { GridItemSpan(maxLineSpan) }) {
            PodcastsGridHeader(Modifier, state.title, state.subtitle, state.theme)
        }
        when {
            // The branches are checked in order: loading wins over a failure, and cards appear
            // only when neither holds and the list is non-empty.
            state.isLoading -> item(span = { GridItemSpan(maxLineSpan) }) {
                Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(Modifier.testTag("podcastsLoading"))
                }
            }
            state.isLoadingFailed -> item(span = { GridItemSpan(maxLineSpan) }) {
                Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(Strings.error_podcast_unknown_description_text), textAlign = TextAlign.Center)
                    Button(onClick = onRefresh, modifier = Modifier.testTag("podcastsRetry")) {
                        Text(stringResource(Strings.button_connection_retry))
                    }
                }
            }
            // An empty list shows only a 16 dp gap. Otherwise each podcast becomes a card keyed by
            // its id, and the lazy grid requires those ids to be unique.
            state.podcasts.isEmpty() -> item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(Modifier.height(16.dp))
            }
            else -> items(state.podcasts, key = { it.id }) { item ->
                PodcastGridItem(Modifier, item) { onPodcastClick(item.id) }
            }
        }
    }
}

@Composable
fun PodcastsGridHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    theme: Audience,
) {
    // The test tag includes the audience, so each audience's header has its own tag.
    Column(modifier.fillMaxWidth().testTag("podcastsHeader:${theme.audience}"), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        // Double asterisks are stripped from the subtitle: "**New** shows" becomes "New shows".
        Text(subtitle.replace("**", ""), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}

/** The header in a card of the given corner radius and padding. */
@Composable
fun PodcastsGridHeader(
    modifier: Modifier,
    title: String,
    subtitle: String,
    theme: Audience,
    cornerRadius: Dp,
    contentPadding: Dp,
) {
    // Clipping comes before padding, so the rounded shape bounds the outer edge and the padding
    // sits inside it.
    PodcastsGridHeader(modifier.clip(RoundedCornerShape(cornerRadius)).padding(contentPadding), title, subtitle, theme)
}

@Composable
fun PodcastGridItem(
    modifier: Modifier = Modifier,
    item: PodcastItem,
    onClick: () -> Unit,
) {
    // The whole card width is clickable, and its tag names the podcast id.
    Card(modifier.fillMaxWidth().clickable(onClick = onClick).testTag("podcast:${item.id}")) {
        Column(Modifier.padding(12.dp)) {
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            // The episode count is shown as a bare number.
            Text("${item.episodeCount}", style = MaterialTheme.typography.bodySmall)
        }
    }
}
