/*
 * Turns home feed items into integer view types, grid span sizes and view holders.
 * getTeaserViewType maps each HomeFeedItem variant to an ArticleTextResolver ordinal. For
 * articles, teaserStyleFor combines the item's style with the restriction flag to pick a plain or
 * flagged variant. createViewHolder decodes that ordinal with fromOrdinal, builds the matching
 * view through TeaserViewFactory and wires a mapper, presenter and holder from helper settings.
 * getSpanSize decodes the same ordinal to choose a narrow, wide or full span count.
 */
package app.teaser

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.feed.view.ArticleTextResolver
import app.feed.view.ArticleTextResolver.*
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.teaser.article.ArticleModelMapper
import app.teaser.article.TeaserArticlePresenter
import app.teaser.holder.TeaserArticleViewHolder
import app.teaser.holder.TeaserViewHolder
import com.jaltevio.domain.model.ArticleUi
import imagecrop.CropCalculator
import teaser.TeaserViewFactory

/**
 * Delegation makes every helper getter an adapter method, so span counts, flags and formatters are
 * read live from the delegate.
 */
open class TeaserAdapter(
    teaserAdapterHelperDelegate: TeaserAdapterHelper,
    private val imageRatioResolver: CropCalculator,
    private val emptyPlaceHolder: Drawable
) : TeaserAdapterContract,
        TeaserAdapterHelper by teaserAdapterHelperDelegate {


  /**
   * Only the eight article view types produce a view; any other decoded value, such as ADVERT,
   * reaches the else branch and throws IllegalArgumentException.
   */
  override fun createViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): TeaserViewHolder = when (ArticleTextResolver.fromOrdinal(viewType)) {
    // Each branch ignores the constant passed to let; the boolean picks the flagged variant, e.g.
    // TEASER_TYPE_FLAG_LARGE calls defaultTeaser with true.
    TEASER_TYPE_DEFAULT -> ArticleTextResolver.TEASER_TYPE_DEFAULT
        .let { TeaserViewFactory.defaultTeaser(parent.context, emptyPlaceHolder, false) }

    TEASER_TYPE_FLAG_LARGE -> ArticleTextResolver.TEASER_TYPE_FLAG_LARGE
        .let { TeaserViewFactory.defaultTeaser(parent.context, emptyPlaceHolder, true) }

    TEASER_VERTICAL -> ArticleTextResolver.TEASER_VERTICAL
        .let { TeaserViewFactory.verticalTeaser(parent.context, emptyPlaceHolder, false) }

    TEASER_TYPE_FLAG_SMALL -> ArticleTextResolver.TEASER_TYPE_FLAG_SMALL
        .let { TeaserViewFactory.verticalTeaser(parent.context, emptyPlaceHolder, true) }

    HORIZ_TEASER_DEFAULT -> ArticleTextResolver.HORIZ_TEASER_DEFAULT
        .let { TeaserViewFactory.horizontalTeaser(parent.context, emptyPlaceHolder, false) }

    HORIZ_TEASER_FLAG_LARGE -> ArticleTextResolver.HORIZ_TEASER_FLAG_LARGE
        .let { TeaserViewFactory.horizontalTeaser(parent.context, emptyPlaceHolder, true) }

    TEASER_COMPACT -> ArticleTextResolver.TEASER_COMPACT
        .let { TeaserViewFactory.compactTeaser(parent.context, emptyPlaceHolder, false) }

    HORIZ_TEASER_FLAG_SMALL -> ArticleTextResolver.HORIZ_TEASER_FLAG_SMALL
        .let { TeaserViewFactory.compactTeaser(parent.context, emptyPlaceHolder, true) }

    else -> throw IllegalArgumentException("Unknown viewType: $viewType")
  }.let { teaserView ->
    ArticleModelMapper.ArticleModelMapperImpl(
        viewType,
        isCompactLayout(),
        isImageEnabled(),
        getDateFormatter(),
        imageRatioResolver,
        getSectionTitle(),
        getTeaserConfig()
    ).let {
      // The helper values passed to the mapper and presenter are evaluated once, when each holder
      // is created.
      TeaserArticlePresenter(teaserView, it, isCompactLayout())
    }.let {
      TeaserArticleViewHolder(teaserView, it)
    }
  }

  /**
   * The when has no else branch, so every ArticleTextResolver constant must be listed here or this
   * fails to compile. Example: an unrestricted vertical article gets the wide count, a horizontal
   * one the full getSpanCount.
   */
  override fun getSpanSize(
      teaserItem: FeedItem
  ): Int = when (ArticleTextResolver.fromOrdinal(getTeaserViewType(teaserItem))) {
    TEASER_TYPE_DEFAULT,
    TEASER_TYPE_FLAG_LARGE,
    TEASER_COMPACT,
    HORIZ_TEASER_FLAG_SMALL -> getNarrowSpanCount()

    TEASER_VERTICAL,
    TEASER_TYPE_FLAG_SMALL -> getWideSpanCount()

    HORIZ_TEASER_DEFAULT,
    HORIZ_TEASER_FLAG_LARGE,
    EMPTY_SPACE,
    IN_FEED_PLACEMENT_PUSH_NOTIFICATION,
    IN_FEED_PLACEMENT_SUBSCRIPTION,
    IN_FEED_PLACEMENT_REGISTER,
    IN_FEED_PLACEMENT_WHATSAPP,
    HOME_FEED_FOOTER,
    HOME_FEED_TOPIC_LABEL,
    HOME_FEED_TOPIC_BUTTON,
    LATEST_NEWS_LABEL,
    HOME_FEED_ANNOUNCEMENT -> getSpanCount()

    ADVERT,
    MPU_ADVERT,
    ADVERT_PLACEHOLDER -> when {
      // Adverts fill the whole row only when the helper reports full-width adverts; otherwise they
      // take the narrow count.
      isFullWidthAdvert() -> getSpanCount()
      else -> getNarrowSpanCount()
    }
  }

  fun getEmptyPlaceHolder(): Drawable = emptyPlaceHolder

  /**
   * Exposed so subclasses can reuse the crop calculator given to the constructor.
   */
  protected fun getImageRatioResolver(): CropCalculator = imageRatioResolver

  /**
   * The unchecked cast throws ClassCastException for a FeedItem that is not a HomeFeedItem.
   */
  override fun getTeaserViewType(
      teaserItem: FeedItem
  ): Int = when (val homeFeedItem = teaserItem as HomeFeedItem) {
    is HomeFeedItem.Article -> teaserStyleFor(teaserItem)
    is HomeFeedItem.MpuAdvert -> MPU_ADVERT.ordinal
    is HomeFeedItem.Advert -> ADVERT.ordinal
    is HomeFeedItem.AdvertPlaceholder -> ADVERT_PLACEHOLDER.ordinal
    is HomeFeedItem.EmptySpace -> EMPTY_SPACE.ordinal
    // These branches match by equality rather than type, comparing against single shared
    // instances.
    HomeFeedItem.InFeedPlacementPushNotification -> IN_FEED_PLACEMENT_PUSH_NOTIFICATION.ordinal
    HomeFeedItem.InFeedPlacementSubscription -> IN_FEED_PLACEMENT_SUBSCRIPTION.ordinal
    HomeFeedItem.InFeedPlacementRegister -> IN_FEED_PLACEMENT_REGISTER.ordinal
    HomeFeedItem.InFeedPlacementWhatsApp -> IN_FEED_PLACEMENT_WHATSAPP.ordinal
    HomeFeedItem.HomeFeedFooter -> HOME_FEED_FOOTER.ordinal
    is HomeFeedItem.HomeFeedTopicButton -> HOME_FEED_TOPIC_BUTTON.ordinal
    is HomeFeedItem.HomeFeedTopicLabel -> HOME_FEED_TOPIC_LABEL.ordinal
    is HomeFeedItem.LatestNewsLabel -> LATEST_NEWS_LABEL.ordinal
    is HomeFeedItem.HomeFeedAnnouncement -> HOME_FEED_ANNOUNCEMENT.ordinal
  }

  /**
   * Accepts only the four base style ordinals; any other stored style, including a flagged
   * ordinal, throws. Example: style TEASER_COMPACT.ordinal on a restricted article returns
   * HORIZ_TEASER_FLAG_SMALL.ordinal.
   */
  protected open fun teaserStyleFor(
      teaserItem: FeedItem
  ): Int = (teaserItem as HomeFeedItem.Article).let { homeFeedArticle ->
    homeFeedArticle.articleUi to homeFeedArticle.style
  }.let { (articleUi, style) ->
    when (style) {
      TEASER_TYPE_DEFAULT.ordinal -> defaultTeaserStyle(articleUi)

      TEASER_VERTICAL.ordinal -> verticalTeaserStyle(articleUi)

      TEASER_COMPACT.ordinal -> compactTeaserStyle(articleUi)

      HORIZ_TEASER_DEFAULT.ordinal -> horizontalTeaserStyle(articleUi)

      else -> throw IllegalArgumentException("Unknown teaser style: $style")
    }
  }

  /**
   * Protected so subclasses overriding teaserStyleFor can reuse the default restricted-to-flag
   * mapping.
   */
  protected fun defaultTeaserStyle(articleUi: ArticleUi): Int = when (articleUi.isRestricted()) {
    true -> ArticleTextResolver.TEASER_TYPE_FLAG_LARGE.ordinal
    else -> ArticleTextResolver.TEASER_TYPE_DEFAULT.ordinal
  }

  private fun verticalTeaserStyle(articleUi: ArticleUi): Int {
    // The result is not used; only the restriction flag picks the style
    articleUi.isOpinion
    return when (articleUi.isRestricted()) {
      true -> ArticleTextResolver.TEASER_TYPE_FLAG_SMALL.ordinal
      else -> ArticleTextResolver.TEASER_VERTICAL.ordinal
    }
  }

  /**
   * A restricted compact article maps to HORIZ_TEASER_FLAG_SMALL, which createViewHolder still
   * builds with compactTeaser and the flag set.
   */
  private fun compactTeaserStyle(articleUi: ArticleUi): Int = when (articleUi.isRestricted()) {
    true -> ArticleTextResolver.HORIZ_TEASER_FLAG_SMALL.ordinal
    else -> ArticleTextResolver.TEASER_COMPACT.ordinal
  }

  private fun horizontalTeaserStyle(articleUi: ArticleUi): Int = when (articleUi.isRestricted()) {
    true -> ArticleTextResolver.HORIZ_TEASER_FLAG_LARGE.ordinal
    else -> ArticleTextResolver.HORIZ_TEASER_DEFAULT.ordinal
  }
}
