/*
 * Binds an article teaser view to its presenter and exposes the view's clicks as throttled
 * ViewAction flows. A full bind hands the article and its section style to the presenter, while a
 * bind with payloads only updates the comment count on the view. The presenter is refreshed each
 * time the view attaches to a window and cleared when the holder reports detachment.
 */
package app.teaser.holder

import android.os.Bundle
import android.view.View
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.feed.view.ViewAction
import app.teaser.article.TeaserArticlePresenter
import app.teaser.article.TeaserArticleView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.android.view.clicks
import util.throttleFirst

open class TeaserArticleViewHolder(
    view: View,
    open val presenter: TeaserArticlePresenter,
) : TeaserViewHolder(view) {

    companion object

    /**
     * Assumes the view passed to the constructor is a TeaserArticleView; otherwise every access
     * throws.
     */
    protected val articleView: TeaserArticleView get() = itemView as TeaserArticleView

    init {
        view.observeAttachState()
    }

    override fun bind(item: FeedItem, position: Int, payloads: List<Any>) = bindItem(item, payloads)

    override fun onDetached() {
        presenter.clear()
    }

    /**
     * A non-empty payload list marks a partial update, so the full presenter bind is skipped.
     */
    open fun bindItem(item: FeedItem, payloads: List<Any?>) {
        if (payloads.isNotEmpty()) {
            updateCommentsCount(item, payloads)
            return
        }
        with(item as HomeFeedItem.Article) {
            presenter.bind(articleUi, sectionStyle)
        }
    }

    private fun updateCommentsCount(item: FeedItem, payloads: List<Any?>) {
        // Only the first payload is read, and it must be a Bundle; without the comments-count key
        // nothing changes.
        val bundle = payloads.first() as Bundle
        if (bundle.containsKey("payload_comments_count")) {
            articleView.showCommentCount(
                isAppCommentingEnabled = presenter.isCommentingEnabled(),
                areArticleCommentsEnabled = presenter.isCommentable((item as HomeFeedItem.Article).articleUi),
                commentCount = bundle.getInt("payload_comments_count")
            )
        }
    }

    private fun View.observeAttachState() {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                presenter.refresh()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    /**
     * Each flow keeps a click and drops those arriving within the 1000 throttle window after it,
     * then tags the action with the position read when the click is mapped.
     */
    fun getCommentsClicks(): Flow<ViewAction> = articleView.commentsClicks.throttleFirst(1000).map {
        ViewAction.Comment(itemView, bindingAdapterPosition)
    }

    fun getSavedArticlesClicks(): Flow<ViewAction> = articleView.savedArticleClicks.throttleFirst(1000).map {
        ViewAction.SaveArticle(itemView, bindingAdapterPosition)
    }

    fun getTagClicks(): Flow<ViewAction> = articleView.tagClicks.throttleFirst(1000).map {
        ViewAction.Tag(itemView, bindingAdapterPosition)
    }

    fun getTeaserClicks(): Flow<ViewAction> = itemView.clicks().throttleFirst(1000).map {
        ViewAction.Teaser(itemView, bindingAdapterPosition)
    }
}
