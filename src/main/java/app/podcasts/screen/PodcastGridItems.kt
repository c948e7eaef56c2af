package app.podcasts.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import podcast.PodcastItem

// Grid item content for the podcast at the given index, remembering its click action
class PodcastGridItems(
    private val items: List<PodcastItem>,
    private val onPodcastClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope, p2: Int) {
        val item = items[p2]
        val action = remember(onPodcastClick, item) { PodcastClickAction(onPodcastClick, item) }

        PodcastGridItem(item = item, onClick = action)
    }
}
