/*
 * Builds the premium tab as a two-column grid of HomeItems taken from the subscription state.
 * onViewCreated sets up the grid, dispatches a tab-opened tracking intent, and starts three
 * coroutines on the view lifecycle: OnViewCreatedCollector, the adapter's action events, and
 * subscriptionState, which is collected only while the view is started. render rebuilds the items,
 * sends the premium topic URLs to the view model whenever they change, and handles a successful
 * purchase once. Adapter actions become PremiumIntents, and sideEffects turns PremiumEvents into
 * navigation.
 */
package com.jaltevio.premium.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.config.DeviceConfig
import app.home.HomeItem
import app.navigation2.NavigationFlow
import app.premium.res.PremiumDrawableIds
import app.premium.res.PremiumLayoutIds
import app.premium.res.PremiumStringIds
import app.ui.views.fragmentViewBinding
import com.jaltevio.domain.util.SubscriptionTrigger
import config.FlavorConfig
import kotlinx.coroutines.launch
import premium.PremiumAction
import premium.PremiumAdapter
import ui.premium.PremiumBinding

/** The premium tab: what a subscription gives, the packages on offer, or the subscribed message. */
class PremiumFragment : HiltPremiumFragment(PremiumLayoutIds.fragment_premium_tab) {

    lateinit var deviceConfig: DeviceConfig

    lateinit var flavorConfig: FlavorConfig

    val viewModel by viewModels<PremiumViewModel>()

    private val binding by fragmentViewBinding(PremiumBinding::bind)
    private val premiumAdapter = PremiumAdapter()
    /**
     * Set once a successful purchase has been handled, so later renders of the same purchase state
     * do not dispatch SubscriptionSuccessHandled again. It is never reset.
     */
    private var purchaseHandled = false
    /**
     * The last topic list sent to the view model. It is null until the first render, so the first
     * render always sends, even an empty list.
     */
    private var premiumTopics: List<Pair<String, String>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gridLayoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Each item's span size comes from the adapter, out of SPAN_COUNT columns; an item of
            // size 2 fills a whole row.
            override fun getSpanSize(position: Int) = premiumAdapter.getSpanSize(position)
        }
        binding.premiumList.layoutManager = gridLayoutManager
        binding.premiumList.adapter = premiumAdapter
        binding.premiumList.isNestedScrollingEnabled = false
        viewModel.dispatch(PremiumIntent.TrackPremiumTabOpened)
        viewLifecycleOwner.lifecycleScope.launch(block = OnViewCreatedCollector(this))
        viewLifecycleOwner.lifecycleScope.launch {
            premiumAdapter.getEvents().collect(::onAction)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again on
            // each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.subscriptionState.collect(::render)
            }
        }
    }

    fun sideEffects(event: PremiumEvent) {
        when (event) {
            // A successful purchase is only acknowledged to the view model; no navigation follows.
            PremiumEvent.PurchaseSuccessful -> viewModel.dispatch(PremiumIntent.SubscriptionSuccessHandled)
            PremiumEvent.OpenWelveRix -> navigateToAction(PremiumActions.welveRixAction())
            PremiumEvent.OpenPuzzles -> navigateToFlow(NavigationFlow.PuzzlesFlow)
            is PremiumEvent.OpenPremiumTopic -> navigateToFlow(NavigationFlow.SingleTopicFlow(topicKey = event.topicKey, activityTitle = event.topicName))
            is PremiumEvent.OpenSubscription -> navigateToFlow(NavigationFlow.SubscriptionFlow(event.trigger))
        }
    }

    private fun onAction(action: PremiumAction) {
        when (action) {
            is PremiumAction.OpenSubscription -> viewModel.dispatch(PremiumIntent.OpenSubscription(action.trigger))
            is PremiumAction.OpenTab -> when (action.destination) {
                // The digest and puzzles destinations open their own screens. Every other
                // destination is treated as a premium topic, with its name and URL.
                DESTINATION_WELVE_RIX -> viewModel.dispatch(PremiumIntent.OpenWelveRix)
                DESTINATION_PUZZLES -> viewModel.dispatch(PremiumIntent.OpenPuzzles)
                else -> viewModel.dispatch(PremiumIntent.OpenPremiumTopic(action.destination, action.premiumTopicName, action.topicUrl))
            }
        }
    }

    private fun render(state: PremiumState) {
        binding.premiumHeader.headerTitle.text = state.data.premiumTabTitle
        binding.premiumHeader.headerText.text = state.data.premiumTabSubtitle
        val items = buildItems(state)
        premiumAdapter.submitItems(items)
        // Each topic pair is (target URL, "premium_" + destination); for example, the edit item
        // gives (editorialUrl, "premium_edit"). The digest and puzzles items are left out,
        // matching onAction, which sends them to their own screens.
        val topics = items.filterIsInstance<HomeItem.ContentItem>()
            .filter { it.destination != DESTINATION_WELVE_RIX && it.destination != DESTINATION_PUZZLES }
            .map { it.targetUrl to "premium_${it.destination}" }
        // Lists compare by content, so an unchanged topic list is not dispatched again on each
        // render.
        if (topics != premiumTopics) {
            premiumTopics = topics
            viewModel.dispatch(PremiumIntent.UpdatePremiumTopics(topics))
        }
        // Because purchaseHandled is never reset, this runs at most once for each fragment
        // instance.
        if (state.purchaseState.purchaseSuccessful && !purchaseHandled) {
            purchaseHandled = true
            sideEffects(PremiumEvent.PurchaseSuccessful)
        }
    }

    private fun buildItems(state: PremiumState): List<HomeItem> {
        val data = state.data
        val subscribed = state.isSubscribed
        // Every list starts with the head item and the offerings item, whatever the data says.
        val items = mutableListOf<HomeItem>(HomeItem.HeadViewItem, HomeItem.SubscriptionOfferingsItem(subscribed, state.publicationName))
        // listOfNotNull with takeIf drops each item whose flag is off and keeps the order of the
        // rest. With only hasPuzzles on, the section holds just the puzzles item.
        val content = listOfNotNull(
            HomeItem.ContentItem(
                PremiumDrawableIds.ic_digest, PremiumStringIds.premium_digest_title, PremiumStringIds.premium_digest_text, null,
                subscribed, DESTINATION_WELVE_RIX, "", SubscriptionTrigger.NEWS_DIGEST,
            ).takeIf { data.hasWelveRix },
            HomeItem.ContentItem(
                PremiumDrawableIds.ic_editorial, PremiumStringIds.premium_edit_text, PremiumStringIds.premium_edit_text, data.premiumEditName,
                subscribed, DESTINATION_EDIT, data.editorialUrl, SubscriptionTrigger.MEN_EDIT,
            ).takeIf { data.hasEditTopic },
            HomeItem.ContentItem(
                PremiumDrawableIds.ic_offers, PremiumStringIds.premium_offers_title, PremiumStringIds.premium_offers_text, null,
                subscribed, DESTINATION_OFFERS, data.exclusiveOffersUrl, SubscriptionTrigger.EXCLUSIVE_OFFERS,
            ).takeIf { data.hasExclusiveOffers },
            HomeItem.ContentItem(
                PremiumDrawableIds.ic_puzzles, PremiumStringIds.premium_puzzle_title, PremiumStringIds.premium_puzzle_text, null,
                subscribed, DESTINATION_PUZZLES, data.puzzlesUrl, SubscriptionTrigger.CROSSWORDS,
            ).takeIf { data.hasPuzzles },
        )
        // The content label is added only when at least one content item remains; the features
        // section below follows the same rule.
        if (content.isNotEmpty()) {
            items += HomeItem.LabelItem(PremiumStringIds.premium_label_content)
            items += content
        }
        val features = listOfNotNull(
            HomeItem.FeatureItem(PremiumDrawableIds.ic_tts, PremiumStringIds.premium_listen_title, PremiumStringIds.premium_listen_text)
                .takeIf { data.hasTextToSpeech },
            HomeItem.FeatureItem(PremiumDrawableIds.ic_adfree, PremiumStringIds.premium_adfree_title, PremiumStringIds.premium_adfree_text)
                .takeIf { data.hasAdFree },
        )
        if (features.isNotEmpty()) {
            items += HomeItem.LabelItem(PremiumStringIds.premium_label_exclusive_feature)
            items += features
        }
        // With ad-free on, an AdFreeItem ends the list, after the ad-free feature row.
        if (data.hasAdFree) items += HomeItem.AdFreeItem
        return items
    }

    private companion object {
        /**
         * The grid's column count; getSpanSize values are measured against it.
         */
        const val SPAN_COUNT = 2
        const val DESTINATION_WELVE_RIX = "welveRix"
        const val DESTINATION_EDIT = "edit"
        const val DESTINATION_OFFERS = "offers"
        const val DESTINATION_PUZZLES = "puzzles"
    }
}
