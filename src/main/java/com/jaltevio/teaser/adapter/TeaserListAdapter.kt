/*
 * A ListAdapter for feed items. It delegates article teasers to teaserAdapter while building
 * holders itself for spaces, adverts, topic labels and buttons, announcements and in-feed
 * placements. Each holder's clicks are wired into a fixed set of shared flows the first time this
 * adapter binds it, mostly through coroutines launched in lifecycleOwner's scope and tracked in
 * clickJobs. cancelChannels stops those coroutines and lets holders be wired again. Several public
 * flows split the shared topic and placement streams by subtype, and helpers convert between
 * adapter positions and article positions in the current list.
 */
package com.jaltevio.teaser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.feed.view.ArticleTextResolver
import app.feed.view.FeedItem
import app.feed.view.HomeFeedItem
import app.feed.view.HomeFeedItem.Companion.indexOfArticle
import app.feed.view.OpenAction
import app.feed.view.PlacementEvent
import app.infeed.InFeedPlacementWhatsAppViewHolder
import app.peldadex.InFeedPlacementRegistrationViewHolder
import app.peldadex.RegistrationPresenter
import app.teaser2.InFeedPlacementSubscriptionViewHolder
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.util.SubscriptionTrigger
import app.repository.TopicSettings
import app.teaser.TeaserAdapter
import app.teaser.holder.ActionListenerHost
import app.teaser.holder.AdvertPlaceholderViewHolder
import app.teaser.holder.AnnouncementViewHolder
import app.teaser.holder.TeaserAdvertViewHolder
import app.teaser.holder.TopicLabelViewHolder
import app.teaser.holder.EmptyViewHolder
import app.teaser.holder.TeaserArticleViewHolder
import app.teaser.holder.TeaserDiffCallback
import app.teaser.holder.TeaserViewHolder
import app.teaser.holder.TopicButtonViewHolder
import com.jaltevio.teaser.model.InFeedPlacementClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import notifications.NotificationsRepository
import teaser.R

/**
 * The adapter of a teaser list: article teasers from [teaserAdapter], adverts and spaces, with the clicks on them as
 * flows. Positions come in two kinds: adapter positions, and an article's place among the list's articles.
 */
class TeaserListAdapter(
    private val teaserAdapter: TeaserAdapter,
    private val lifecycleOwner: LifecycleOwner,
    private val isSubscriptionEnabled: Boolean,
    private val inFeedPlacementRepository: TopicSettings,
    private val notificationsRepository: NotificationsRepository,
) : ListAdapter<FeedItem, TeaserViewHolder>(TeaserDiffCallback(teaserAdapter)) {

    /**
     * Each flow has no replay and one buffered slot, so tryEmit never suspends. With no collector,
     * a click is simply dropped; a click that arrives while a slow collector still holds the
     * previous one is dropped too.
     */
    private val teaserClicks = MutableSharedFlow<OpenAction>(extraBufferCapacity = 1)
    private val commentClicks = MutableSharedFlow<OpenAction>(extraBufferCapacity = 1)
    private val saveClicks = MutableSharedFlow<OpenAction>(extraBufferCapacity = 1)
    private val tagClicks = MutableSharedFlow<OpenAction>(extraBufferCapacity = 1)
    /**
     * Carries no data, because only the fact of the click matters.
     */
    private val adFreeClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val topicClicks = MutableSharedFlow<OpenAction>(extraBufferCapacity = 1)
    private val announcementClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val placementClicks = MutableSharedFlow<InFeedPlacementClick>(extraBufferCapacity = 1)
    /**
     * Jobs of every collection started by collect(), cancelled together by cancelChannels().
     */
    private val clickJobs = mutableListOf<Job>()
    /**
     * Holders already wired, so each holder is wired once however often it is rebound; only
     * cancelChannels empties it.
     */
    private val listened = mutableSetOf<TeaserViewHolder>()

    /** Clicks on article teasers. */
    val teaserFlow: Flow<OpenAction> = teaserClicks

    /** Clicks on the comment counts of article teasers. */
    val registerFlow: Flow<OpenAction> = commentClicks

    /** Clicks on the save buttons of article teasers. */
    val whatsAppFlow: Flow<OpenAction> = saveClicks

    /** Clicks on the tags of article teasers. */
    val tagFlow: Flow<OpenAction> = tagClicks

    /** Clicks on the adverts' offers to remove the adverts. */
    val adFreeClickFlow: Flow<Unit> = adFreeClicks

    /** Clicks that open a topic: its label or its continue button. */
    val footerFlow: Flow<OpenAction> = topicClicks.filterIsInstance<OpenAction.OpenTopic>()

    /** Clicks on the notification bells of topic labels. */
    val openNotificationsFlow: Flow<OpenAction> = topicClicks.filterIsInstance<OpenAction.OpenNotifications>()

    /** Dismissals of the announcement. */
    val announcementFlow: Flow<Unit> = announcementClicks

    /** Clicks on the subscription placement's offer. */
    val subscriptionOfferFlow: Flow<InFeedPlacementClick> =
        placementClicks.filterIsInstance<InFeedPlacementClick.SubscriptionOffer>()

    /** Clicks on the registration placement's offer. */
    val inFeedFlow: Flow<InFeedPlacementClick> = placementClicks.filterIsInstance<InFeedPlacementClick.RegistrationOffer>()

    /** Clicks on the push notification placement: to register, or to open the settings. */
    val latestNewsFlow: Flow<InFeedPlacementClick.PushNotificationClick> =
        placementClicks.filterIsInstance<InFeedPlacementClick.PushNotificationClick>()

    /** Clicks on the WhatsApp placement's group link. */
    val whatsAppGroupFlow: Flow<InFeedPlacementClick> = placementClicks.filterIsInstance<InFeedPlacementClick.WhatsAppGroup>()

    /** Clicks on a placement's privacy policy link. */
    val teaserTopicFlow: Flow<InFeedPlacementClick> = placementClicks.filterIsInstance<InFeedPlacementClick.PrivacyPolicy>()

    /** Dismissals of placements. */
    val dismissFlow: Flow<InFeedPlacementClick> = placementClicks.filterIsInstance<InFeedPlacementClick.Dismiss>()

    /**
     * The list last submitted, as ListAdapter exposes it.
     */
    val currentTeasers: List<FeedItem> get() = currentList

    /**
     * The view type is the ordinal of an ArticleTextResolver value chosen by teaserAdapter, which
     * onCreateViewHolder turns back into that value.
     */
    override fun getItemViewType(position: Int): Int = teaserAdapter.getTeaserViewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        val holder = when (ArticleTextResolver.fromOrdinal(viewType)) {
            ArticleTextResolver.EMPTY_SPACE -> EmptyViewHolder(View(parent.context))
            // The container stays empty until bind moves the loaded advert's view into it.
            ArticleTextResolver.MPU_ADVERT -> MpuAdvertViewHolder(FrameLayout(parent.context))
            ArticleTextResolver.HOME_FEED_TOPIC_LABEL -> TopicLabelViewHolder(ComposeView(parent.context), notificationsRepository)
            ArticleTextResolver.HOME_FEED_TOPIC_BUTTON ->
                TopicButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_topic_button, parent, false))
            ArticleTextResolver.HOME_FEED_ANNOUNCEMENT -> AnnouncementViewHolder(ComposeView(parent.context))
            ArticleTextResolver.ADVERT -> TeaserAdvertViewHolder(ComposeView(parent.context), isSubscriptionEnabled, notificationsRepository.isPushAvailable())
            ArticleTextResolver.ADVERT_PLACEHOLDER ->
                AdvertPlaceholderViewHolder(ComposeView(parent.context), isSubscriptionEnabled, notificationsRepository.isPushAvailable())
            ArticleTextResolver.IN_FEED_PLACEMENT_SUBSCRIPTION -> InFeedPlacementSubscriptionViewHolder(
                inflatePlacement(parent), app.teaser2.InFeedPlacementPresenter(inFeedPlacementRepository))
            ArticleTextResolver.IN_FEED_PLACEMENT_REGISTER ->
                InFeedPlacementRegistrationViewHolder(inflatePlacement(parent), RegistrationPresenter(inFeedPlacementRepository))
            ArticleTextResolver.IN_FEED_PLACEMENT_WHATSAPP ->
                InFeedPlacementWhatsAppViewHolder(inflatePlacement(parent), app.infeed.InFeedPlacementPresenter(inFeedPlacementRepository))
            // These types get a bare view, so they take up a position but show nothing.
            ArticleTextResolver.HOME_FEED_FOOTER, ArticleTextResolver.LATEST_NEWS_LABEL,
            ArticleTextResolver.IN_FEED_PLACEMENT_PUSH_NOTIFICATION ->
                EmptyViewHolder(View(parent.context))
            else -> teaserAdapter.createViewHolder(parent, viewType)
        }
        return holder
    }

    /**
     * Passes on [holder]'s clicks to this list's flows, once, when this list first binds it: holders come from the
     * activity's shared pool, so a holder may have been created by another list (or one whose view is gone).
     */
    private fun listen(holder: TeaserViewHolder) {
        // add returns false for a holder already in the set, so a rebind after recycling starts no
        // second set of collectors.
        if (!listened.add(holder)) return
        // Branches are tried in order, so a holder matching more than one type gets only the first
        // matching branch's wiring.
        when (holder) {
            is TeaserArticleViewHolder -> {
                collect(holder.getTeaserClicks()) { teaserClicks.tryEmit(it) }
                collect(holder.getCommentsClicks()) { commentClicks.tryEmit(it) }
                collect(holder.getSavedArticlesClicks()) { saveClicks.tryEmit(it) }
                collect(holder.getTagClicks()) { tagClicks.tryEmit(it) }
            }
            is ActionListenerHost -> holder.setActionListener { adFreeClicks.tryEmit(Unit) }
            is TopicButtonViewHolder -> collect(holder.openTopicClicks()) { topicClicks.tryEmit(it) }
            is TopicLabelViewHolder -> {
                // Both label callbacks feed the topic stream, and footerFlow and
                // openNotificationsFlow then keep only the OpenTopic or OpenNotifications actions.
                holder.onTopicClick = { topicClicks.tryEmit(it) }
                holder.onLabelClick = { topicClicks.tryEmit(it) }
            }
            is AnnouncementViewHolder -> holder.onClick = { announcementClicks.tryEmit(Unit) }
            is InFeedPlacementSubscriptionViewHolder -> {
                collect(holder.getSubscriptionButtonClick()) {
                    // The click's origin must be a SubscriptionTrigger; any other origin makes
                    // this cast throw inside the collector.
                    placementClicks.tryEmit(InFeedPlacementClick.SubscriptionOffer(it.origin as SubscriptionTrigger))
                }
                // Events from this flow become Dismiss clicks, so each one must be a
                // PlacementDismissed.
                collect(holder.subscribeClickFlow()) { placementClicks.tryEmit(it.toDismiss()) }
            }
            is InFeedPlacementRegistrationViewHolder -> {
                collect(holder.getRegistrationButtonClick()) {
                    // The origin must be an SsoEventOrigin, or the cast throws inside the
                    // collector.
                    placementClicks.tryEmit(InFeedPlacementClick.RegistrationOffer(it.origin as SsoEventOrigin))
                }
                // Null events are skipped; the others become Dismiss clicks.
                collect(holder.getRegisterActionFlow()) { event -> event?.let { placementClicks.tryEmit(it.toDismiss()) } }
            }
            is InFeedPlacementWhatsAppViewHolder -> {
                collect(holder.getWhatsAppButtonClick()) {
                    // Only WhatsAppButtonClicked events are expected here; the placement id is
                    // taken from them.
                    placementClicks.tryEmit(InFeedPlacementClick.WhatsAppGroup((it as PlacementEvent.WhatsAppButtonClicked).placementId))
                }
                collect(holder.getPrivacyPolicyClick()) { placementClicks.tryEmit(InFeedPlacementClick.PrivacyPolicy) }
                collect(holder.getPrivacyPolicyDismissFlow()) { placementClicks.tryEmit(it.toDismiss()) }
            }
        }
    }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        listen(holder)
        // A full bind passes an empty payload list, so the holder rebinds everything.
        holder.bind(getItem(position), position, emptyList())
    }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int, payloads: MutableList<Any>) {
        listen(holder)
        // A partial bind forwards the diff's payloads so the holder can update only what changed.
        holder.bind(getItem(position), position, payloads)
    }

    /**
     * Recycling and attach state are forwarded to the holder, which handles its own content at
     * those points.
     */
    override fun onViewRecycled(holder: TeaserViewHolder) = holder.onRecycled()

    override fun onViewAttachedToWindow(holder: TeaserViewHolder) = holder.onAttached()

    override fun onViewDetachedFromWindow(holder: TeaserViewHolder) = holder.onDetached()

    /**
     * True for 0 up to itemCount - 1; with 5 items, 4 is valid and 5 is not.
     */
    fun isValidPosition(position: Int): Boolean = position in 0 until itemCount

    fun getTeaserItem(position: Int): FeedItem = getItem(position)

    fun getSpanSize(teaserItem: FeedItem): Int = teaserAdapter.getSpanSize(teaserItem)

    /** The adapter position of the article at [articlePosition] among the list's articles. */
    fun getAdapterPosition(articlePosition: Int): Int = currentList.indexOfArticle(articlePosition)

    /** The place among the list's articles of the article at adapter [position]. */
    fun getArticlePosition(position: Int): Int =
        currentList.take(position).count { it is HomeFeedItem.Article }

    /** Stops passing on the clicks of the list's views. */
    fun cancelChannels() {
        // Flow collections stop here. Listeners set directly on holders stay until a later
        // listen() replaces them. Clearing listened makes the next bind wire each holder again.
        clickJobs.forEach { it.cancel() }
        clickJobs.clear()
        listened.clear()
    }

    private fun inflatePlacement(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(feed.Layouts.view_in_feed_placement, parent, false)

    /**
     * Throws ClassCastException for any event that is not PlacementDismissed.
     */
    private fun PlacementEvent.toDismiss(): InFeedPlacementClick =
        InFeedPlacementClick.Dismiss((this as PlacementEvent.PlacementDismissed).type)

    private fun <T> collect(flow: Flow<T>, action: (T) -> Unit) {
        // Launched in lifecycleOwner's lifecycleScope, so these collections also end when that
        // owner is destroyed, even without cancelChannels.
        clickJobs += flow.onEach(action).launchIn(lifecycleOwner.lifecycleScope)
    }

    /** Shows an advert that was loaded ahead. */
    private class MpuAdvertViewHolder(private val container: FrameLayout) : TeaserViewHolder(container) {
        override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
            // The item must be an MpuAdvert, which its view type ensures. Its advert view is first
            // detached from any previous parent, because a view has one parent and addView would
            // throw otherwise.
            val adView = (item as HomeFeedItem.MpuAdvert).adView.view
            (adView.parent as? ViewGroup)?.removeView(adView)
            // Clears the container so it holds only this item's advert.
            container.removeAllViews()
            container.addView(adView)
        }
    }
}
