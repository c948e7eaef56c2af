/*
 * Two Compose placeholders for the episodes list: a centred spinner with 16 dp padding while
 * loading, and an empty padded box when there are no episodes. Each carries a test tag that UI
 * tests can find.
 */
package app.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

object LoadingState {
    @Composable
    fun Content() {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.testTag("episodesLoading"))
        }
    }
}

object EmptyState {
    @Composable
    fun Content() {
        Box(Modifier.fillMaxWidth().padding(16.dp).testTag("episodesEmpty"))
    }
}
