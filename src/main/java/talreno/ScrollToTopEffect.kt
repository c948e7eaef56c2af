package talreno

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Scrolls the comments history list back to its first item
internal class ScrollToTopEffect(
    private val lazyListState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lazyListState.animateScrollToItem(0)
    }
}
