/*
 * Tells RecyclerView's DiffUtil how feed items match and whether a matched item must be rebound.
 * Articles match by id, then compare checksum, adapter view type and three per-article flags;
 * other items match by equality and compare class and hash code.
 */
package app.teaser.holder

import androidx.recyclerview.widget.DiffUtil
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.teaser.TeaserAdapterContract

class TeaserDiffCallback(
    private val teaserAdapterDelegate: TeaserAdapterContract,
) : DiffUtil.ItemCallback<FeedItem>() {

    /**
     * For example, the same article with only isBookmarked flipped matches in areItemsTheSame yet
     * fails here, so its row is rebound.
     */
    private fun checkArticle(oldItem: HomeFeedItem.Article, newItem: HomeFeedItem.Article): Boolean {
        return oldItem.articleUi.checksum == newItem.articleUi.checksum &&
                teaserAdapterDelegate.getTeaserViewType(oldItem) == teaserAdapterDelegate.getTeaserViewType(newItem) &&
                oldItem.articleUi.isAlreadyRead == newItem.articleUi.isAlreadyRead &&
                oldItem.articleUi.isBookmarked == newItem.articleUi.isBookmarked &&
                oldItem.articleUi.isSelectedToRemove == newItem.articleUi.isSelectedToRemove
    }

    // In-feed placement singletons are never treated as unchanged, so they always get rebound.
    private fun checkSameStaticItem(oldItem: FeedItem, newItem: FeedItem): Boolean {
        val items = listOf(
            HomeFeedItem.InFeedPlacementPushNotification,
            HomeFeedItem.InFeedPlacementSubscription,
            HomeFeedItem.InFeedPlacementRegister,
            HomeFeedItem.InFeedPlacementWhatsApp
        )
        // Contents count as unchanged only when both items share a class, the old item is none of
        // the listed placements and their hash codes agree.
        return oldItem::class.java == newItem::class.java &&
                items.none { it == oldItem } &&
                oldItem.hashCode() == newItem.hashCode()
    }

    /**
     * Article identity ignores content, so an edited article keeps its row and is compared by
     * areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is HomeFeedItem.Article && newItem is HomeFeedItem.Article) {
            oldItem.articleUi.articleId == newItem.articleUi.articleId
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is HomeFeedItem.Article && newItem is HomeFeedItem.Article) {
            checkArticle(oldItem, newItem)
        } else {
            checkSameStaticItem(oldItem, newItem)
        }
    }
}
