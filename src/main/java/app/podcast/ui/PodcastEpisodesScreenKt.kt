/*
 * Renders a podcast's episode list in Compose from a view model's UI state. PodcastEpisodes
 * collects that state with lifecycle awareness and hands it to PodcastEpisodesList, which builds
 * one LazyColumn. The column always starts with a header row and an "episodes" label row, then
 * adds episode cards, a loading row or an empty row depending on the state. Each card's click
 * passes the episode id back up through the onEpisodeClick callbacks to the caller of
 * PodcastEpisodes.
 */
package app.podcast.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.colors.AppTheme
import app.config.Audience
import app.designsystem.components.VerticalSpacer
import model.Episode
import model.EpisodeHeader
import podcast.res.PodcastStrings
import xs.InnerColumnDecorationParams
import widgets.PodcastHeaderContent
import xs.PodcastsListTitleItem
import widgets.PrimaryColoredColumn
import xs.TextWithBorder
import widgets.rememberInnerColumnDecorationParams

@Composable
public fun PodcastEpisodesList(uiState: PodcastEpisodesUiState, onEpisodeClick: (String) -> Unit = {}) {
    PrimaryColoredColumn {
        // The padding, insets and corner radius from these params are shared by the header rows
        // and the episode cards, so they stay aligned.
        val params = rememberInnerColumnDecorationParams()

        // This modifier is built once, outside the lazy list, and reused for every episode card.
        val episodeItemModifier = Modifier.fillMaxWidth()
            .padding(horizontal = params.contentPadding, vertical = AppTheme.spacing.xsmall)

        // Only the loaded state carries a header. Loading and empty states yield null, and the
        // header then shows without a title.
        val header = when (uiState) {
            is PodcastEpisodesUiState.LoadedState -> {
                uiState.episodeItem?.header
            }
            else -> null
        }

        LazyColumn(
            modifier = Modifier
                .testTag("podcastEpisodesList")
                .fillMaxSize()
                .padding(horizontal = params.horizontalInsets)
                .background(AppTheme.colors.screen.background)
        ) {
            // The header rows are added before the state switch, so they appear in every state,
            // including while loading or empty.
            addHeaderListItems(header, uiState.audience, params)

            when (uiState) {
                is PodcastEpisodesUiState.LoadedState -> {
                    addEpisodeItems(
                        episodeItemModifier,
                        uiState.episodeItem.episodes,
                        { episodeId -> onEpisodeClick(episodeId) },
                    )
                }
                is PodcastEpisodesUiState.LoadingState -> {
                    item {
                        LoadingState.Content()
                    }
                }
                is PodcastEpisodesUiState.EmptyState -> {
                    item {
                        EmptyState.Content()
                    }
                }
            }
        }
    }
}

@Composable
public fun PodcastEpisodes(
    podcastEpisodesViewModel: PodcastEpisodesViewModel = hiltViewModel(),
    onEpisodeClick: (episodeId: String) -> Unit = {},
) {
    // The state is collected only while the lifecycle is at least STARTED. Each new value
    // recomposes the list below.
    val uiState by podcastEpisodesViewModel.uiState.collectAsStateWithLifecycle()
    PodcastEpisodesList(uiState, { episodeId -> onEpisodeClick(episodeId) })
}

@Composable
public fun PodcastEpisodeListItem(
    modifier: Modifier = Modifier,
    episodeData: Episode,
    onClick: () -> Unit = {},
) {
    Card(
        onClick = onClick,
        modifier = modifier.semantics(mergeDescendants = false) {
            // Gives each card a description built from its id, so an id of "42" yields
            // "episode:42". Because mergeDescendants is false, the child texts keep their own
            // semantics.
            contentDescription = "episode:${episodeData.id}"
        },
        shape = RoundedCornerShape(AppTheme.spacing.cardCornerRadius),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(color = AppTheme.colors.card.background)
                .padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            with(episodeData) {
                Text(
                    text = title,
                    color = AppTheme.colors.card.text,
                    style = AppTheme.typography.title,
                )
                VerticalSpacer(height = AppTheme.spacing.small)
                Text(
                    text = subtitle,
                    color = AppTheme.colors.card.text,
                    style = AppTheme.typography.body,
                )
                VerticalSpacer(height = AppTheme.spacing.small)
                // Only the date is limited to one line with an ellipsis. The title and subtitle
                // above can wrap freely.
                Text(
                    text = date,
                    color = AppTheme.colors.card.text,
                    style = AppTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                VerticalSpacer(height = AppTheme.spacing.small)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = summary,
                        color = AppTheme.colors.card.text,
                        fontWeight = FontWeight.Bold,
                        style = AppTheme.typography.caption,
                    )

                    // The explicit label is appended after the summary only for episodes flagged
                    // as explicit.
                    if (isExplicit) {
                        TextWithBorder(text = stringResource(PodcastStrings.label_explicit))
                    }
                }
            }
        }
    }
}

/* Header */
private fun LazyListScope.addHeaderListItems(
    header: EpisodeHeader?,
    audience: Audience,
    params: InnerColumnDecorationParams,
) {
    // The separator falls back to a bullet surrounded by spaces when there is no header or the
    // header gives no separator.
    item {
        PodcastHeaderContent(
            modifier = Modifier.testTag("header"),
            title = header?.title,
            audience = audience,
            separator = header?.separator ?: " \u2022 ",
        )
    }

    // This label row sits between the header and the episode cards and uses the same corner radius
    // and padding as the cards.
    item {
        PodcastsListTitleItem(
            modifier = Modifier.testTag("listLabel")
                .padding(bottom = AppTheme.spacing.small),
            text = stringResource(PodcastStrings.label_episodes),
            cornerRadius = params.cornerRadius,
            padding = params.contentPadding,
        )
    }
}

/* Episode list items */
private fun LazyListScope.addEpisodeItems(
    episodeItemModifier: Modifier,
    items: List<Episode>,
    onEpisodeClick: (String) -> Unit
) {
    // No key is given, so Compose identifies the rows by position. Each row's click closure
    // captures that row's episode id.
    items(
        items = items,
    ) { item ->
        PodcastEpisodeListItem(
            modifier = episodeItemModifier,
            episodeData = item,
            onClick = { onEpisodeClick(item.id) },
        )
    }
    item {
    }
}
