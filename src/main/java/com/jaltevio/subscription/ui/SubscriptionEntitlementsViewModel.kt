/*
 * Turns the content sections listed in the app config into entitlement items for the subscription
 * screen, and exposes them as a state flow built once when the view model is created. Each private
 * factory function returns one fixed item pairing string, icon, trigger key and colour layer
 * resources. `buildUiState` maps each configured section to one of these factories in config
 * order. `containsAdFree` checks any item list for the ad-free trigger key.
 */
package com.jaltevio.subscription.ui

import androidx.lifecycle.ViewModel
import app.config.ContentSection
import app.repository.AppConfig
import app.resources2.ColorLayerResources
import app.subscription.SubscriptionDrawableIds
import app.subscription.SubscriptionStringIds
import com.jaltevio.domain.util.SubscriptionTrigger
import entitlement.EntitlementItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SubscriptionEntitlementsViewModel(
    private val configRepository: AppConfig,
) : ViewModel() {
    /**
     * Built during construction from whatever `getContentSections` returns at that moment. The
     * mutable flow is exposed only as a read-only `StateFlow`, and no code in this class emits a
     * later value.
     */
    val uiState: StateFlow<EntitlementUiState> =
        MutableStateFlow(buildUiState())

    private fun adFreeItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_ad_free,
            description = SubscriptionStringIds.entitlement_subtitle_ad_free,
            iconResource = SubscriptionDrawableIds.ic_entitlement_no_ad,
            triggerKey = SubscriptionTrigger.AD_FREE.key,
            colorResFill = ColorLayerResources.DecorativeThreeLayer_Fill,
            colorResForeground = ColorLayerResources.DecorativeThreeLayer_Foreground,
        )

    private fun editorsPickItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_men_edit,
            description = SubscriptionStringIds.entitlement_subtitle_men_edit,
            iconResource = SubscriptionDrawableIds.ic_entitlement_editors_pick,
            triggerKey = SubscriptionTrigger.MEN_EDIT.key,
            colorResFill = ColorLayerResources.DecorativeFourLayer_Fill,
            colorResForeground = ColorLayerResources.DecorativeFourLayer_Foreground,
        )

    private fun exclusiveOffersItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_exclusive_offers,
            description = SubscriptionStringIds.entitlement_subtitle_exclusive_offers,
            iconResource = SubscriptionDrawableIds.ic_entitlement_exclusive_offers,
            triggerKey = SubscriptionTrigger.EXCLUSIVE_OFFERS.key,
            colorResFill = ColorLayerResources.DecorativeFiveLayer_Fill,
            colorResForeground = ColorLayerResources.DecorativeFiveLayer_Foreground,
        )

    /**
     * Backs the `NEWS_BRIEFING` section with the news-digest strings, icon and trigger. It shares
     * the brand colour layer with the text-to-speech item.
     */
    private fun welveRixItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_news_digest,
            description = SubscriptionStringIds.entitlement_subtitle_news_digest,
            iconResource = SubscriptionDrawableIds.ic_entitlement_news_digest,
            triggerKey = SubscriptionTrigger.NEWS_DIGEST.key,
            colorResFill = ColorLayerResources.BrandLayer_Fill,
            colorResForeground = ColorLayerResources.BrandLayer_Foreground,
        )

    /**
     * The trigger key is `CROSSWORDS`, not a puzzles-named trigger, so anything matching on
     * trigger keys must look for that value.
     */
    private fun puzzlesItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_puzzles,
            description = SubscriptionStringIds.entitlement_subtitle_puzzles,
            iconResource = SubscriptionDrawableIds.ic_entitlement_puzzles,
            triggerKey = SubscriptionTrigger.CROSSWORDS.key,
            colorResFill = ColorLayerResources.DecorativeTwoLayer_Fill,
            colorResForeground = ColorLayerResources.DecorativeTwoLayer_Foreground,
        )

    private fun textToSpeechItem(): EntitlementItem =
        EntitlementItem(
            title = SubscriptionStringIds.entitlement_title_text_to_speech,
            description = SubscriptionStringIds.entitlement_subtitle_text_to_speech,
            iconResource = SubscriptionDrawableIds.ic_entitlement_text_to_speech,
            triggerKey = SubscriptionTrigger.TEXT_2_SPEECH.key,
            colorResFill = ColorLayerResources.BrandLayer_Fill,
            colorResForeground = ColorLayerResources.BrandLayer_Foreground,
        )

    /**
     * Keeps the order and count of the configured sections. For example, `[AD_FREE, PUZZLES]`
     * yields `[ad-free item, puzzles item]`. A repeated section yields a repeated item, and an
     * empty config yields an empty state.
     */
    private fun buildUiState(): EntitlementUiState {
        val configEntitlementItems = configRepository.getContentSections().map { visibility ->
            when (visibility) {
                ContentSection.EDITORIAL -> editorsPickItem()
                ContentSection.EXCLUSIVE_OFFERS -> exclusiveOffersItem()
                ContentSection.AD_FREE -> adFreeItem()
                ContentSection.PUZZLES -> puzzlesItem()
                ContentSection.NEWS_BRIEFING -> welveRixItem()
                ContentSection.TEXT_TO_SPEECH -> textToSpeechItem()
            }
        }
        return EntitlementUiState(entitlementItems = configEntitlementItems)
    }

    /**
     * Matches by trigger key rather than by item equality. It checks whatever list it is given,
     * not necessarily the current `uiState`.
     */
    fun containsAdFree(entitlementItems: List<EntitlementItem>): Boolean =
        entitlementItems.any { it.triggerKey == SubscriptionTrigger.AD_FREE.key }
}
