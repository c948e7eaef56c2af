package app.article2

import app.feed.view.FeedItem
import com.jaltevio.domain.model.ArticleUi

/** An item of the news digest's list: its summary, the lead image, an article teaser, the footer. */
sealed class ArticleItem : FeedItem() {
    data class Summary(val text: String?) : ArticleItem()

    data class Image(val url: String?) : ArticleItem()

    /** The digest's article at [index] (from 1); [paragraphs] holds its text once fetched. */
    data class Article(
        val index: Int,
        val articleUi: ArticleUi,
        val textSize: String,
        val mode: Int,
        val data: Boolean,
    ) : ArticleItem() {
        var paragraphs: String = ""

        val article: ArticleUi get() = articleUi

        val articleId: Int get() = index
    }

    /** The read state of each of the digest's articles, in order. */
    data class Footer(val readStates: List<Boolean>) : ArticleItem()
}
