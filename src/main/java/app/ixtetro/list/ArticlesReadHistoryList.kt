/*
 * Shows the reading history as one lazy list. Each day group's heading is followed by that group's
 * articles. Each article row is a clickable headline above its formatted time, with a divider
 * under it.
 */
package app.ixtetro.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.AppTheme
import com.jaltevio.ixtetro.ui.ArticleReadingHistoryState

/** The articles read, under the heading of the day they were read on. */
@Composable
internal fun ArticlesReadHistoryList(
    articlesMap: Map<String, List<ArticleReadingHistoryState.ArticleItem>>,
    onArticleClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // Groups appear in the map's iteration order. Headings are keyed "group-" plus the group
        // text, and rows are keyed by article id. Keys must be unique across the whole list, so an
        // article id may appear under only one group.
        articlesMap.forEach { (group, articles) ->
            item(key = "group-$group") {
                Text(
                    text = group,
                    style = AppTheme.typography.subheadBold,
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
                )
            }
            items(articles, key = { it.articleId }) { article ->
                ArticlesReadHistoryListItem(article, onArticleClick)
            }
        }
    }
}

/**
 * Reports the article id on click. The defaults let it be called with no arguments, which gives an
 * empty article and a click that does nothing.
 */
@Composable
internal fun ArticlesReadHistoryListItem(
    article: ArticleReadingHistoryState.ArticleItem = ArticleReadingHistoryState.ArticleItem("", "", "", ""),
    onArticleClick: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onArticleClick(article.articleId) }
            .padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
    ) {
        Text(text = article.articleHeadline, style = AppTheme.typography.bodyBold)
        Text(text = article.updateAtFormatted, style = AppTheme.typography.caption1Regular)
    }
    // The divider sits beside the Column rather than inside it, so it falls outside the clickable,
    // padded area.
    HorizontalDivider()
}
