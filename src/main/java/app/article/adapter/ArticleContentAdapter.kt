/*
 * Feeds one article's content blocks into a RecyclerView by mapping each entry of an
 * ArticleContentList to an integer view type and building the matching holder. Content enters
 * through setContentList, getItemViewType classifies the entry at a position, onCreateViewHolder
 * builds a holder for that type, and onBindViewHolder passes the entry, the click subject and the
 * cache to the holder. Adverts, placements and feed items are added later: the ad position getters
 * insert entries into the list, and the insert methods also notify the adapter. Every holder
 * reports clicks through the same PublishSubject, and detachContentList drops the list so the item
 * count becomes zero.
 */
package app.article.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.resources2.CommentsDimens
import app.resources2.CoverLayoutIds
import res.ViewIds
import app.feed.ArticleElementType
import app.feed.ShareTarget
import com.jaltevio.article.fragment.adapter.content.ActionBarContent
import com.jaltevio.article.fragment.adapter.content.BottomActionBarContent
import com.jaltevio.article.fragment.adapter.content.BottomSpacingContent
import com.jaltevio.article.fragment.adapter.content.CommentCountContent
import com.jaltevio.article.fragment.adapter.content.ContentBannerAdvert
import com.jaltevio.article.fragment.adapter.content.ContentExtraMpuAdvert
import com.jaltevio.article.fragment.adapter.content.ContentMpuAdvert
import com.jaltevio.article.fragment.adapter.content.ContentTeadsAdvert
import com.jaltevio.article.fragment.adapter.content.ImageCreditContent
import com.jaltevio.article.fragment.adapter.content.LastParagraphSpacingContent
import com.jaltevio.article.fragment.adapter.content.LeadContent
import com.jaltevio.article.fragment.adapter.content.LoadingContent
import com.jaltevio.article.fragment.adapter.content.MoreTagsContent
import com.jaltevio.article.fragment.adapter.content.NotificationsPlacementContent
import com.jaltevio.article.fragment.adapter.content.OverFlowingContent
import com.jaltevio.article.fragment.adapter.content.PrimaryTagPlacementContent
import com.jaltevio.article.fragment.adapter.content.TaboolaFeedItemContent
import com.jaltevio.article.fragment.adapter.content.TaboolaFeedTitleContent
import com.jaltevio.article.fragment.adapter.content.WebContent
import com.jaltevio.article.fragment.adapter.content.WhatsAppPlacementContent
import com.jaltevio.article.fragment.cover.ArticleContentCoverView
import com.jaltevio.article.fragment.leadmedia.ContentLeadMediaView
import com.jaltevio.article.fragment.leadmedia.OpinionLeadMediaView
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import com.jaltevio.domain.model.content.EmbeddedContent
import com.jaltevio.domain.model.content.FactboxContent
import com.jaltevio.domain.model.content.GalleryContent
import com.jaltevio.domain.model.content.ImageContent
import com.jaltevio.domain.model.content.InstagramContent
import com.jaltevio.domain.model.content.LiveEventContent
import com.jaltevio.domain.model.content.ParagraphContent
import com.jaltevio.domain.model.content.RecommendedArticlesContent
import com.jaltevio.domain.model.content.VideoContent
import com.jaltevio.domain.model.content.tweet.Tweet
import app.article.commentscount.CommentsCountView
import articlecontent.ArticleContentList
import app.ui.binding2.ArticleDetailArticlesRecommendationsContentBinding
import app.ui.binding2.ArticleWebviewDetailBinding
import app.di3.AppDependencies
import article.detail.ArticleViewModel.Event as ArticleEvent
import app.config.ContentSection
import config.FlavorConfig
import article.holder.ActionBarHolder
import article.holder.AdViewHolder
import article.holder.ArticleBaseHolder
import article.holder.BottomActionBarViewHolder
import article.holder.CommentCountViewHolder
import article.holder.ComposeAdViewHolder
import article.holder.CoverViewHolder
import article.holder.EmbeddedContentViewHolder
import article.holder.EmptyViewHolder
import article.holder.FactboxViewHolder
import article.holder.GalleryCoverViewHolder
import article.holder.ImageCoverViewHolder
import article.holder.ImageCreditViewHolder
import article.holder.LastParagraphSpacingViewHolder
import article.holder.LeadMediaViewHolder
import article.holder.LoadingViewHolder
import article.holder.MoreTagsViewHolder
import article.holder.NotificationsPlacementViewHolder
import article.holder.OverFlowingViewHolder
import article.holder.ParagraphViewHolder
import article.holder.PrimaryTagPlacementHolder
import article.holder.RecommendedArticlesHolder
import article.holder.SpacerHolder
import article.holder.TaboolaFeedItemViewHolder
import article.holder.TaboolaFeedTitleViewHolder
import article.holder.TweetViewHolder
import article.holder.VideoCoverViewHolder
import article.holder.WebViewHolder
import article.holder.WhatsAppPromptHolder
import lazyvalue.Lazies
import lazyvalue.LazyValue
import locator.ServiceLocator
import logging.Logger
import moretags.MoreTagsView
import app.domain.Availability
import app.domain.DomainChecker
import app.article.overflow.OverflowingContentView
import app.article.webclient.toPlacementContent
import com.arkivanov.mvikotlin.rx.internal.PublishSubject
import app.repository.AppConfig
import app.account3.AccountSession
import screen.ScreenViewModel
import teadsads.TeadsAdsManager
import teadsview.TeadsAdView

/**
 * Holds one article's content list plus one shared teads ad container, and builds each holder from
 * the flags and dependencies given to the constructor. Clicks from holders and placements are
 * forwarded to clicks as ArticleEvent values.
 */
@Suppress("LargeClass", "TooManyFunctions")
class ArticleContentAdapter(
    context: Context,
    private val configRepository: AppConfig,
    private val flavorConfig: FlavorConfig,
    private val articleUi: ArticleUi,
    teadsController: TeadsAdsManager,
    private val clicks: PublishSubject<ArticleEvent>,
    private val adapterContentCache: ArticleContentCache,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val subscriptionRepository: AccountSession,
    private val networkChecker: Availability,
    private val taboolaController: ScreenViewModel,
    private val domainChecker: DomainChecker,
) : RecyclerView.Adapter<ArticleBaseHolder>() {

    /**
     * Nullable so that detachContentList can drop it. The three flags are read once, when the
     * adapter is constructed, so a later sign-in does not change the flags this list was built
     * with.
     */
    private var contentCollection: ArticleContentList? = ArticleContentList(
        teadsController.isTeadsEnabled(articleUi),
        flavorConfig.isSubscriptionEnabled,
        subscriptionRepository.isSignedIn()
    )

    /**
     * Created once in init and bound to teadsContainer, so the same ad view stays alive for the
     * whole life of the adapter.
     */
    private val teadsView: TeadsAdView
    /**
     * Inflated with no parent. This single instance is handed to every holder created for
     * TYPE_TEADS.
     */
    private val teadsContainer: ViewGroup = LayoutInflater.from(context)
        .inflate(CoverLayoutIds.teads_container, null, false) as ViewGroup
    /**
     * Wrapped with Lazies.create so that resolveDependency is not called in the constructor.
     * Holders reach it through the dependency property.
     */
    private val dependencyLazy: LazyValue<AppDependencies> = Lazies.create {
        resolveDependency(context)
    }

    init {
        // Stable ids require getItemId, which here derives each id from the content entry's id.
        setHasStableIds(true)
        // Passes the container and two child views found inside it by id, the subscription flag,
        // the article's share URL and the click subject to teadsController.
        teadsView = teadsController
            .createTeadsView(
                teadsContainer,
                teadsContainer.findViewById<FrameLayout>(ViewIds.flTeads),
                teadsContainer.findViewById<View>(ViewIds.btnSubscription),
                flavorConfig.isSubscriptionEnabled,
                articleUi.shareUrl,
                clicks
            )
    }

    /**
     * Opinion articles use TYPE_LEAD_FALLBACK (1), which onCreateViewHolder builds with
     * OpinionLeadMediaView. All other articles use TYPE_LEAD_MEDIA (0), built with
     * ContentLeadMediaView.
     */
    private val leadViewType: Int
        get() =
            if (articleUi.isOpinion) {
                TYPE_LEAD_FALLBACK
            } else {
                TYPE_LEAD_MEDIA
            }

    /**
     * First stage of classification, covering only the adapter-specific content classes. It
     * returns -1 for any other entry, which tells getItemViewType to try the domain content
     * classes next. Requires contentCollection to be non-null.
     */
    private fun getContentViewType(position: Int): Int =
        when (contentCollection!!.getContent(position)) {
            is LeadContent -> leadViewType
            is ContentMpuAdvert -> TYPE_COMPOSE_AD
            is ContentExtraMpuAdvert -> TYPE_COMPOSE_AD_EXTRA_MPU
            is ContentBannerAdvert -> TYPE_COMPOSE_AD_BANNER
            is ContentTeadsAdvert -> TYPE_TEADS
            is LoadingContent -> TYPE_LOADING
            is TaboolaFeedTitleContent -> TYPE_TABOOLA_TITLE
            is TaboolaFeedItemContent -> TYPE_TABOOLA_ITEM
            is WebContent -> TYPE_WEB
            is CommentCountContent -> TYPE_COMMENT_COUNT
            is ImageCreditContent -> TYPE_IMAGE_CREDIT
            is BottomSpacingContent -> TYPE_SPACING
            is LastParagraphSpacingContent -> TYPE_LAST_PARAGRAPH_SPACING
            is OverFlowingContent -> TYPE_OVERFLOWING
            is MoreTagsContent -> TYPE_MORE_TAGS
            is ActionBarContent -> TYPE_ACTION_BAR
            is BottomActionBarContent -> TYPE_BOTTOM_ACTION_BAR
            is RecommendedArticlesContent -> TYPE_RECOMMENDED_ARTICLES
            is PrimaryTagPlacementContent -> TYPE_PRIMARY_TAG_PLACEMENT
            is WhatsAppPlacementContent -> TYPE_WHATS_APP_PROMPT
            is NotificationsPlacementContent -> TYPE_NOTIFICATIONS_PROMPT
            else -> -1
        }

    /**
     * Fallback for unrecognised types: it returns an EmptyViewHolder wrapped in the same margined
     * LinearLayout that web-style content uses.
     */
    private fun createUnknownViewHolder(parent: ViewGroup, viewType: Int): ArticleBaseHolder {
        IllegalArgumentException("Unexpected viewType: $viewType")
        return EmptyViewHolder(createWebContainer(parent))
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleBaseHolder {
        // Logs the article id and the requested view type for each holder created.
        Logger.instance.log("[%s] Created holder type=%s", articleUi.articleId, viewType)
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // Reached when classification returned -1, for example a VideoContent whose subtype
            // matches neither video kind.
            TYPE_UNKNOWN -> createUnknownViewHolder(parent, viewType)

            // Comments are shown only when both the app config and the article allow them. The
            // negated isLive flag and the text-to-speech feature flag are also passed in.
            TYPE_ACTION_BAR -> ActionBarHolder(
                inflater.inflate(
                    CoverLayoutIds.article_content_actionbar,
                    parent,
                    false
                ),
                areCommentsEnabled(configRepository, articleUi),
                dependency.notificationRepository(),
                !articleUi.isLive,
                flavorConfig.isSubscriptionEnabled,
                configRepository.isFeatureEnabled(ContentSection.TEXT_TO_SPEECH),
                lifecycleScope
            )

            TYPE_BOTTOM_ACTION_BAR -> BottomActionBarViewHolder(
                inflater.inflate(
                    CoverLayoutIds.article_content_bottom_actionbar,
                    parent,
                    false
                )
            )

            TYPE_WEB -> WebViewHolder(
                ArticleWebviewDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                networkChecker
            )

            // TYPE_LEAD_MEDIA and TYPE_LEAD_FALLBACK use the same holder class and differ only in
            // the view built for it, chosen by leadViewType.
            TYPE_LEAD_MEDIA -> LeadMediaViewHolder(
                createLeadMediaView(context),
                dependency
            )

            TYPE_LEAD_FALLBACK -> LeadMediaViewHolder(
                createLeadFallbackView(context),
                dependency
            )

            // All three advert types share one ComposeView-based holder. The last argument is true
            // when the topic repository has at least one topic key.
            TYPE_COMPOSE_AD, TYPE_COMPOSE_AD_BANNER, TYPE_COMPOSE_AD_EXTRA_MPU -> ComposeAdViewHolder(
                ComposeView(context),
                flavorConfig.isSubscriptionEnabled,
                articleUi.articleStyle,
                flavorConfig.brand(),
                !dependency.topicRepository().getTopicKeys().isEmpty()
            )

            TYPE_PARAGRAPH -> ParagraphViewHolder(
                inflater.inflate(CoverLayoutIds.article_detail_patagraph, parent, false),
                dependency
            )

            TYPE_FACTBOX -> FactboxViewHolder(
                inflater.inflate(CoverLayoutIds.article_content_factbox, parent, false),
                dependency
            )

            // TYPE_VIDEO, TYPE_COVER, TYPE_GALLERY and TYPE_VIDEO_JW all wrap an
            // ArticleContentCoverView configured by applyPlaceholderProvider with the consent
            // repository. They differ only in the holder class that binds it.
            TYPE_VIDEO -> CoverViewHolder(
                ArticleContentCoverView(context).apply {
                    applyPlaceholderProvider(
                        dependency.consentRepository(),
                        this
                    )
                },
                dependency
            )

            TYPE_COVER -> ImageCoverViewHolder(
                ArticleContentCoverView(context).apply {
                    applyPlaceholderProvider(
                        dependency.consentRepository(),
                        this
                    )
                },
                dependency
            )

            TYPE_GALLERY -> GalleryCoverViewHolder(
                ArticleContentCoverView(context).apply {
                    applyPlaceholderProvider(
                        dependency.consentRepository(),
                        this
                    )
                },
                dependency
            )

            // Embedded posts, tweets and unknown types all get the margined container built by
            // createWebContainer instead of an inflated layout.
            TYPE_EMBEDDED_CONTENT -> EmbeddedContentViewHolder(
                createWebContainer(parent),
                dependency,
                lifecycleScope
            )

            TYPE_TWEET -> TweetViewHolder(createWebContainer(parent), networkChecker)

            // Reuses the single teadsContainer built in the constructor instead of inflating a new
            // view for this holder.
            TYPE_TEADS -> AdViewHolder(teadsContainer)

            TYPE_LOADING -> LoadingViewHolder(
                inflater.inflate(
                    CoverLayoutIds.article_progress_loader,
                    parent,
                    false
                ) as LinearLayout
            )

            TYPE_TABOOLA_TITLE -> TaboolaFeedTitleViewHolder(
                inflater.inflate(CoverLayoutIds.taboola_feed_title, parent, false),
                flavorConfig.isSubscriptionEnabled
            )

            // Item views get the screen view model and the domain checker. onViewRecycled later
            // clears their feedContainer.
            TYPE_TABOOLA_ITEM -> TaboolaFeedItemViewHolder(
                inflater.inflate(CoverLayoutIds.taboola_feed_item, parent, false) as ViewGroup,
                taboolaController,
                domainChecker
            )

            TYPE_IMAGE_CREDIT -> ImageCreditViewHolder.create(context)

            TYPE_SPACING -> SpacerHolder.create(context)

            TYPE_LAST_PARAGRAPH_SPACING -> LastParagraphSpacingViewHolder.create(context)

            TYPE_COMMENT_COUNT -> CommentCountViewHolder(
                CommentsCountView(context),
                areCommentsEnabled(configRepository, articleUi),
                dependency,
                lifecycleScope
            )

            // The view is built in code, so its RecyclerView layout params are set here: full
            // width and wrap-content height.
            TYPE_OVERFLOWING -> OverFlowingViewHolder(
                OverflowingContentView(context).apply {
                    applyPlaceholder(dependency.consentRepository(), this)
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )

            TYPE_MORE_TAGS -> MoreTagsViewHolder(MoreTagsView(context))

            TYPE_VIDEO_JW -> VideoCoverViewHolder(
                ArticleContentCoverView(context).apply {
                    applyPlaceholderProvider(
                        dependency.consentRepository(),
                        this
                    )
                },
                dependency
            )

            // Recommended article clicks are turned into RecommendedArticleClicked events carrying
            // the url, id and referrer.
            TYPE_RECOMMENDED_ARTICLES -> RecommendedArticlesHolder(
                ArticleDetailArticlesRecommendationsContentBinding.inflate(inflater),
                { url, id, referrer ->
                    clicks.onNext(
                        ArticleEvent.RecommendedArticleClicked(
                            url,
                            id,
                            referrer
                        )
                    )
                }
            )

            // Uses the article's primary tag, or the first tag in tagsList when there is none, so
            // tagsList must be non-empty whenever primaryTag is null.
            TYPE_PRIMARY_TAG_PLACEMENT -> PrimaryTagPlacementHolder(
                inflater.inflate(CoverLayoutIds.article_primary_tag_placement_content, parent, false),
                flavorConfig.brand(),
                articleUi.primaryTag ?: articleUi.tagsList.first(),
                lifecycleScope,
                dependency.topicRepository(),
                dependency.adsRepository(),
            ) {
                clicks.onNext(ArticleEvent.PrimaryTagPlacementClicked)
            }

            // The button and the description text send two different events:
            // WhatsAppPlacementClicked and WhatsAppPrivacyPolicyClicked.
            TYPE_WHATS_APP_PROMPT -> WhatsAppPromptHolder(
                inflater.inflate(CoverLayoutIds.article_whatsapp_placement_content, parent, false),
                flavorConfig.brand(),
                onButtonClick = { clicks.onNext(ArticleEvent.WhatsAppPlacementClicked) },
                onDescriptionClick = { clicks.onNext(ArticleEvent.WhatsAppPrivacyPolicyClicked) },
            )

            // The holder passes a flag saying whether permissions should be requested, and the
            // flag is forwarded inside NotificationsPlacementClicked.
            TYPE_NOTIFICATIONS_PROMPT -> NotificationsPlacementViewHolder(
                inflater.inflate(CoverLayoutIds.article_notifications_placement_content, parent, false),
                flavorConfig.brand(),
                dependency.topicsRepository(),
            ) { shouldRequestPermissions ->
                clicks.onNext(ArticleEvent.NotificationsPlacementClicked(shouldRequestPermissions))
            }

            else -> createUnknownViewHolder(parent, viewType)
        }
    }

    /**
     * Lets each holder start its work when it scrolls into view. It is paired with onDisappear on
     * detach.
     */
    override fun onViewAttachedToWindow(holder: ArticleBaseHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAppear()
    }

    /**
     * Called when a holder leaves the window but is not yet recycled, so the holder can pause
     * without losing its bound state.
     */
    override fun onViewDetachedFromWindow(holder: ArticleBaseHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDisappear()
    }

    /**
     * The holder's own onRecycled runs first, then type-specific cleanup follows.
     */
    override fun onViewRecycled(holder: ArticleBaseHolder) {
        holder.onRecycled()
        // Advert holders destroy their ad view, and feed item holders drop their child views, so a
        // reused holder starts empty.
        when (holder) {
            is ComposeAdViewHolder -> holder.adView.destroy()
            is TaboolaFeedItemViewHolder -> holder.feedContainer.removeAllViews()
        }
    }

    /**
     * Reports 0 after detachContentList, so the RecyclerView then sees an empty adapter.
     */
    override fun getItemCount(): Int = contentCollection?.getSize() ?: 0

    /**
     * Uses the hash of the entry's id widened to Long, so the same entry keeps the same id as
     * other items are inserted around it.
     */
    override fun getItemId(position: Int) = contentCollection!!.getContent(position).id.hashCode().toLong()

    @Suppress("CyclomaticComplexMethod")
    override fun getItemViewType(position: Int): Int {
        // Adapter-specific classes are checked first. Only a -1 result falls through to the domain
        // content classes below.
        var viewType = getContentViewType(position)
        if (viewType != -1) return viewType
        // Example: a ParagraphContent gives -1 from getContentViewType and then TYPE_PARAGRAPH (2)
        // here. A VideoContent is routed by its subtype string.
        val content = contentCollection!!.getContent(position)
        viewType = when (content) {
            is ParagraphContent -> TYPE_PARAGRAPH
            is ImageContent -> TYPE_COVER
            is GalleryContent -> TYPE_GALLERY
            is VideoContent -> getVideoViewType(content.getSubType())
            is Tweet -> TYPE_TWEET
            is InstagramContent, is EmbeddedContent, is LiveEventContent -> TYPE_EMBEDDED_CONTENT
            is FactboxContent -> TYPE_FACTBOX
            else -> getUnknownViewType("Unknown content type: $content")
        }
        // May still be -1, which onCreateViewHolder maps to the empty fallback holder.
        return viewType
    }

    /**
     * Always returns -1, matching TYPE_UNKNOWN. The message argument is not used in the result.
     */
    private fun getUnknownViewType(msg: String): Int {
        return -1
    }

    private fun getVideoViewType(type: String): Int {
        // The YouTube check runs before the JW check, so a subtype matching both gives TYPE_VIDEO.
        return when {
            isYoutubeVideoType(type) -> TYPE_VIDEO
            isJwVideoType(type) -> TYPE_VIDEO_JW
            else -> getUnknownViewType("Unknown video type: $type")
        }
    }

    /**
     * Reading this property can change the list. When no banner advert exists and the user is not
     * signed in, insertBannerAdvert is called and its result is returned. Otherwise the result is
     * -1, as it is when the list is detached.
     */
    val firstAdPosition: Int
        get() = contentCollection?.let { content ->
            if (content.getBannerAdvert() == null && !subscriptionRepository.isSignedIn()) {
                // Reads contentCollection again rather than using content, so a null here also
                // gives -1.
                contentCollection?.insertBannerAdvert() ?: -1
            } else {
                -1
            }
        } ?: -1

    /**
     * Same pattern as firstAdPosition, but for the extra MPU advert: insertion only for signed-out
     * users without one, otherwise -1.
     */
    val secondAdPosition: Int
        get() = contentCollection?.let { content ->
            if (content.getExtraMpuAdvert() == null && !subscriptionRepository.isSignedIn()) {
                contentCollection?.insertExtraMpuAdvert() ?: -1
            } else {
                -1
            }
        } ?: -1

    /**
     * Same pattern for the MPU advert. A signed-in user always gets -1 and nothing is inserted.
     */
    val thirdAdPosition: Int
        get() = contentCollection?.let { content ->
            if (content.getMpuAdvert() == null && !subscriptionRepository.isSignedIn()) {
                contentCollection?.insertMpuAdvert() ?: -1
            } else {
                -1
            }
        } ?: -1

    /**
     * Rebinds position 1 and, when the list reports an index for it, the bottom action bar, so
     * both reflect the current teads state.
     */
    fun refreshTeadsSlot() {
        notifyItemChanged(1) // Teads Slot item
        // The index is converted with toInt before notifying. A null index skips the action bar
        // refresh.
        contentCollection?.indexOfBottomActionBar()?.let {
            notifyItemChanged(it.toInt()) // Action bar
        }
    }

    /**
     * Rebinds only the primary tag placement, and does nothing when the list is detached or has no
     * such entry.
     */
    fun refreshRecommendationPlacement() {
        contentCollection?.indexOfPrimaryTagPlacement()?.let {
            notifyItemChanged(it.toInt()) // Primary tag item
        }
    }

    /**
     * Every holder gets the same click subject, cache and article plus its own entry. This
     * requires the list to be attached.
     */
    override fun onBindViewHolder(holder: ArticleBaseHolder, position: Int) {
        holder.bindContent(clicks, adapterContentCache, articleUi, contentCollection!!.getContent(position))
    }

    /**
     * Delegates to movePrimaryTagPlacement. No change notification is sent here, so the caller
     * must refresh the view.
     */
    fun resetContent() {
        contentCollection?.movePrimaryTagPlacement()
    }

    /**
     * Replaces the list's contents without notifying the adapter, so a caller that needs the
     * change shown must notify afterwards.
     */
    fun setContentList(
        contentList: List<Content>,
        displayPrimaryTagPlacement: Boolean,
        articleFirstPlacement: ShareTarget,
    ) {
        contentCollection?.setContents(contentList, displayPrimaryTagPlacement, articleFirstPlacement)
    }

    /**
     * Delegates to initWebContent on the list and sends no notification.
     */
    fun releaseAds() {
        contentCollection?.initWebContent()
    }

    /**
     * Same effect as releaseAds.
     */
    fun refreshAdSlot() {
        releaseAds()
    }

    /**
     * Adds a placement for the given share target at most once, skipping the call when the list is
     * detached or its last entry is loading.
     */
    fun insertPlacement(type: ShareTarget) {
        if (contentCollection != null && contentCollection?.isLoadingLast() != true) {
            // Captured before the add, so index - 1 below is the position just before the old end.
            // Example: with 10 items the insert is notified at position 9.
            val index = itemCount

            contentCollection?.let {
                val placementContent = type.toPlacementContent()
                // A null placement or a refused add (the entry is already present) sends no
                // notification.
                if (placementContent != null && addContentItem(it, placementContent)) {
                    notifyItemRangeInserted(index - 1, 1)
                }
            }
        }
    }

    /**
     * Same guard and notification pattern as insertPlacement, but for one feed item.
     */
    fun insertTaboolaFeed() {
        if (contentCollection != null && contentCollection?.isLoadingLast() != true) {
            val index = itemCount

            contentCollection?.let {
                // Signed-in users in a subscription-enabled flavor get no feed item.
                if (subscriptionRepository.isSignedIn() && flavorConfig.isSubscriptionEnabled) return
                // Adds TaboolaFeedItemContent(0) through addTaboolaItemBeforeEnd and notifies only
                // if the list accepted it.
                if (addTaboolaFeedItem(it)) {
                    notifyItemRangeInserted(index - 1, 1)
                }
            }
        }
    }

    /**
     * After this, getItemCount returns 0 and all nullable accessors return null or their defaults,
     * while the methods that use !! need the list to be present.
     */
    fun detachContentList() {
        contentCollection = null
    }

    /**
     * Current advert entries, null when absent or when the list is detached. Reading them inserts
     * nothing, unlike the position getters.
     */
    val firstContent: Content?
        get() = contentCollection?.getBannerAdvert()

    val secondContent: Content?
        get() = contentCollection?.getExtraMpuAdvert()

    val thirdContent: Content?
        get() = contentCollection?.getMpuAdvert()

    /**
     * Counts entries that are not feed content, or 0 when the list is detached.
     */
    val placementIndex: Int
        get() = contentCollection?.countNonTaboolaContent() ?: 0

    /**
     * Returns the list's answer, so false means nothing was added and no notification should
     * follow.
     */
    private fun addContentItem(itemCollection: ArticleContentList, placement: Content): Boolean {
        return itemCollection.addContentIfAbsent(placement)
    }

    /**
     * Returns whether the list accepted the new feed item entry.
     */
    private fun addTaboolaFeedItem(itemCollection: ArticleContentList): Boolean {
        return itemCollection.addTaboolaItemBeforeEnd(TaboolaFeedItemContent(0))
    }

    /**
     * Looks the dependencies up against the application context rather than the view's context.
     */
    private fun resolveDependency(context: Context): AppDependencies {
        return ServiceLocator.get(context.applicationContext, AppDependencies::class.java)
    }

    /**
     * View for non-opinion lead media.
     */
    private fun createLeadMediaView(context: Context): View {
        return ContentLeadMediaView(context)
    }

    /**
     * View for opinion articles.
     */
    private fun createLeadFallbackView(context: Context): View {
        return OpinionLeadMediaView(context)
    }

    /**
     * Every holder built in onCreateViewHolder receives dependencies through this one instance.
     */
    private val dependency: AppDependencies
        get() = dependencyLazy.value

    companion object {

        /**
         * Values only need to be distinct. TYPE_UNKNOWN must stay -1 because the classification
         * helpers return -1 for unmatched content.
         */
        private const val TYPE_ACTION_BAR = 24
        private const val TYPE_BOTTOM_ACTION_BAR = 26
        private const val TYPE_COMPOSE_AD = 8
        private const val TYPE_COMPOSE_AD_BANNER = 17
        private const val TYPE_COMPOSE_AD_EXTRA_MPU = 23
        private const val TYPE_TEADS = 19
        private const val TYPE_COMMENT_COUNT = 13
        private const val TYPE_COVER = 4
        private const val TYPE_VIDEO = 3
        private const val TYPE_VIDEO_JW = 20
        private const val TYPE_GALLERY = 5
        private const val TYPE_EMBEDDED_CONTENT = 6
        private const val TYPE_FACTBOX = 18
        private const val TYPE_IMAGE_CREDIT = 14
        private const val TYPE_LEAD_FALLBACK = 1
        private const val TYPE_LEAD_MEDIA = 0
        private const val TYPE_LOADING = 9
        private const val TYPE_MORE_TAGS = 22
        private const val TYPE_OVERFLOWING = 21
        private const val TYPE_PARAGRAPH = 2
        private const val TYPE_RECOMMENDED_ARTICLES = 27
        private const val TYPE_PRIMARY_TAG_PLACEMENT = 28
        private const val TYPE_WHATS_APP_PROMPT = 29
        private const val TYPE_NOTIFICATIONS_PROMPT = 30
        private const val TYPE_SPACING = 15
        private const val TYPE_LAST_PARAGRAPH_SPACING = 16
        private const val TYPE_TABOOLA_TITLE = 10
        private const val TYPE_TABOOLA_ITEM = 11
        private const val TYPE_TWEET = 7
        private const val TYPE_WEB = 12
        /**
         * Matches the -1 sentinel returned by getContentViewType and getUnknownViewType.
         */
        private const val TYPE_UNKNOWN = -1

        /**
         * Builds a centered, full-width, wrap-content LinearLayout that holders fill with
         * web-style content.
         */
        @Suppress("MagicNumber")
        private fun createWebContainer(parent: ViewGroup): LinearLayout {
            val layout = LinearLayout(parent.context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // One dimension resource gives the same margin on all four sides.
            val margin =
                parent.context.resources.getDimensionPixelSize(CommentsDimens.article_content_web_view_margin)
            params.leftMargin = margin
            params.rightMargin = margin
            params.topMargin = margin
            params.bottomMargin = margin

            layout.gravity = Gravity.CENTER
            layout.layoutParams = params
            return layout
        }

        /**
         * Both the app-wide switch and the article's own flag must be true.
         */
        private fun areCommentsEnabled(configRepository: AppConfig, articleUi: ArticleUi): Boolean =
            configRepository.isCommentsEnabled() && articleUi.isCommentsEnabled

        /**
         * Delegates to ArticleElementType.JW_VIDEO.matchesType for the subtype string.
         */
        private fun isJwVideoType(type: String): Boolean = ArticleElementType.JW_VIDEO.matchesType(type)

        /**
         * Checked before the JW type in getVideoViewType.
         */
        private fun isYoutubeVideoType(type: String): Boolean = ArticleElementType.YOUTUBE_VIDEO.matchesType(type)
    }
}
