/*
 * Maps digest feed items to four view types and builds their view holders. getTeaserViewType casts
 * each item to ArticleItem and returns an ordinal constant. createViewHolder inflates a layout for
 * summary, image and footer. For any other type it builds a teaser view with a presenter and a
 * mapper set from the adapter's settings. Every item spans the full grid width.
 */
package digestteasers

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.article2.ArticleItem
import app.feed.view.ArticleTextResolver
import app.feed.view.FeedItem
import app.teaser.TeaserAdapter
import app.teaser.TeaserAdapterHelper
import app.teaser.article.ArticleModelMapper
import app.teaser.article.TeaserArticlePresenter
import app.teaser.holder.TeaserArticleViewHolder
import app.teaser.holder.TeaserViewHolder
import app.welverix.teaser.WelveRixTeaserFactory
import app.welverix.teaser.WelveRixTeaserView
import com.bumptech.glide.Glide
import imagecrop.CropCalculator
import java.util.Calendar
import welverix.Ids
import welverix.Layouts
import welverix.Strings

/**
 * The news digest's teaser list: the summary with a greeting, the lead image, the numbered article teasers and the
 * footer. Its view types are article ordinals of [ArticleTextResolver], which the teaser list adapter passes here.
 */
class TeaserAdapterDelegate(
    teaserAdapterHelper: TeaserAdapterHelper,
    imageRatioResolver: CropCalculator,
    emptyPlaceHolder: Drawable,
) : TeaserAdapter(teaserAdapterHelper, imageRatioResolver, emptyPlaceHolder) {

    /**
     * A view type matching none of the three layouts, ARTICLE included, falls to the else branch,
     * which also hands viewType to the mapper.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder = when (viewType) {
        SUMMARY -> SummaryViewHolder(inflate(parent, Layouts.view_news_digest_summary))
        IMAGE -> ImageViewHolder(inflate(parent, Layouts.view_news_digest_image))
        FOOTER -> FooterViewHolder(inflate(parent, Layouts.view_news_digest_footer))
        else -> {
            val teaserView = WelveRixTeaserFactory.create(parent.context, getEmptyPlaceHolder(), false)
            // The mapper reads the adapter's layout, image, date, crop, section and config
            // settings when the holder is created.
            val mapper = ArticleModelMapper.ArticleModelMapperImpl(
                viewType,
                isCompactLayout(),
                isImageEnabled(),
                getDateFormatter(),
                getImageRatioResolver(),
                getSectionTitle(),
                getTeaserConfig(),
            )
            ArticleViewHolder(teaserView, TeaserArticlePresenter(teaserView, mapper, isCompactLayout()))
        }
    }

    /**
     * The span equals the span count, so every digest item fills a whole grid row.
     */
    override fun getSpanSize(teaserItem: FeedItem): Int = getSpanCount()

    /**
     * The cast throws ClassCastException for an item that is not an ArticleItem; the when has no
     * else, so these four subtypes are all it has.
     */
    override fun getTeaserViewType(teaserItem: FeedItem): Int = when (teaserItem as ArticleItem) {
        is ArticleItem.Summary -> SUMMARY
        is ArticleItem.Image -> IMAGE
        is ArticleItem.Article -> ARTICLE
        is ArticleItem.Footer -> FOOTER
    }

    /**
     * Inflates without attaching, since RecyclerView attaches holders itself, but still takes
     * layout params from parent.
     */
    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    private class SummaryViewHolder(view: View) : TeaserViewHolder(view) {
        override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
            // Chooses by the device's local hour: 14 falls in 12..17 and gives the afternoon
            // greeting, while 23 through 4 get the default.
            val greeting = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 5..11 -> Strings.morning_greeting
                in 12..17 -> Strings.afternoon_greeting
                in 18..22 -> Strings.evening_greeting
                else -> Strings.default_greeting
            }
            itemView.findViewById<TextView>(Ids.lblGreeting).setText(greeting)
            // A null summary becomes an empty string; compact mode separates block elements with
            // single line breaks.
            itemView.findViewById<TextView>(Ids.tvSummaryText).text =
                HtmlCompat.fromHtml((item as ArticleItem.Summary).text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    private class ImageViewHolder(view: View) : TeaserViewHolder(view) {
        override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
            val url = (item as ArticleItem.Image).url
            // A null or empty URL hides the row and loads nothing; otherwise Glide loads into the
            // root view, which must be an ImageView or the cast throws.
            itemView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!url.isNullOrEmpty()) Glide.with(itemView).load(url).into(itemView as ImageView)
        }
    }

    private class FooterViewHolder(view: View) : TeaserViewHolder(view) {
        override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
            val readStates = (item as ArticleItem.Footer).readStates
            // Shows read over total: states true, false, true give "2/3", and an empty list gives
            // "0/0".
            itemView.findViewById<TextView>(Ids.tvReadStatus).text = "${readStates.count { it }}/${readStates.size}"
        }
    }

    /** A numbered article teaser; its clicks reach the list through [TeaserArticleViewHolder]. */
    private class ArticleViewHolder(
        private val teaserView: WelveRixTeaserView,
        presenter: TeaserArticlePresenter,
    ) : TeaserArticleViewHolder(teaserView, presenter) {
        override fun bindItem(item: FeedItem, payloads: List<Any?>) {
            val article = item as ArticleItem.Article
            // The presenter binds the article first; then article.index sets both the tag shown
            // and its alignment.
            presenter.bind(article.articleUi)
            teaserView.showTag(article.index, presenter.mapTag(article.articleUi))
            teaserView.setTagAlignment(article.index)
        }
    }

    private companion object {
        /**
         * Four ordinals of ArticleTextResolver serve as view-type numbers; they must stay
         * distinct, since createViewHolder matches SUMMARY, IMAGE and FOOTER before the else.
         */
        val ARTICLE = ArticleTextResolver.TEASER_TYPE_DEFAULT.ordinal
        val SUMMARY = ArticleTextResolver.TEASER_VERTICAL.ordinal
        val IMAGE = ArticleTextResolver.HORIZ_TEASER_DEFAULT.ordinal
        val FOOTER = ArticleTextResolver.TEASER_COMPACT.ordinal
    }
}
