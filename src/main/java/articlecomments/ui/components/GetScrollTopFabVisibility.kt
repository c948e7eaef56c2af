/*
 * Reports through a callback whether a lazy list has scrolled past its first item.
 */
package articlecomments.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun getScrollTopFabVisibility(listState: LazyListState, action: (Boolean) -> Unit) {
  LaunchedEffect(Unit) {
    // This becomes true once item zero scrolls out of view, and distinctUntilChanged calls action
    // only when that value flips.
    snapshotFlow { listState.firstVisibleItemIndex > 0 }
      .distinctUntilChanged()
      .collect {
        action(it)
      }
  }
}
