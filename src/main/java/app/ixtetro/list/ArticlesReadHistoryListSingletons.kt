/*
 * Holds one shared composable lambda that draws ArticlesReadHistoryListItem as a lazy-list item.
 */
package app.ixtetro.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ArticlesReadHistoryListSingletons {
    @JvmField
    val articlesReadHistoryListItem: @Composable LazyItemScope.() -> Unit = {
        ArticlesReadHistoryListItem()
    }
}
