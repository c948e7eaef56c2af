/*
 * Turns a teaser in-feed placement row into its WhatsApp version: the overrides supply its styles,
 * icons, strings and background, and getCurrentEvent reports NotificationChannel.WhatsAppChannel.
 * Clicks reach callers as Flows of PlacementEvent. The action button's flow comes from flowbinding
 * clicks. The privacy-policy link's flow is a callbackFlow that puts a click action on the link
 * while it is collected. Both click flows pass through throttleFirst(1000L), and the button and
 * dismiss flows ask the presenter to refresh the placement.
 */
package app.infeed

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import app.feed.NotificationChannel
import app.feed.view.PlacementEvent
import app.resources2.ColorLayerResources
import app.resources2.Drawables
import app.ui.views.ClickableSpans
import app.flowext.throttleFirst
import feed.Drawables as FeedDrawables
import feed.Strings
import feed.placement.BaseTeaserInFeedPlacementViewHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.android.view.clicks

class InFeedPlacementWhatsAppViewHolder(
    view: View,
    private val presenter: InFeedPlacementPresenter
) : BaseTeaserInFeedPlacementViewHolder(view, presenter) {

    override fun getButtonFillStyle(): Int = ColorLayerResources.WhatsAppLayer_HighlightedForeground

    override fun getIconRes(): Int? = Drawables.ic_whatsapp

    override fun getActionForegroundStyle(): Int = ColorLayerResources.WhatsAppLayer_Foreground

    override fun getActionTextRes(): Int = Strings.ifp_whatsapp_button_text

    override fun getDescriptionRes(): Int = Strings.ifp_whatsapp_description

    override fun getIconResId(): Int = Drawables.ic_ifp_push_notifications

    override fun getHintForegroundStyle(): Int = ColorLayerResources.WhatsAppLayer_Foreground

    override fun getTitleRes(): Int = Strings.ifp_whatsapp_title

    override fun getCurrentEvent(): NotificationChannel = NotificationChannel.WhatsAppChannel

    override fun getBackgroundRes(): Int = FeedDrawables.view_whatsapp_in_feed_placement_background

    interface Callback {
        fun onPrivacyPolicyClicked()
    }

    override val placementPresenter: InFeedPlacementPresenter get() = presenter

    fun getPresenter(): InFeedPlacementPresenter = presenter

    /**
     * bindingAdapterPosition is read inside map, so each event carries the row's position at the
     * moment of the click, not when the flow was built.
     */
    fun getPrivacyPolicyClick(): Flow<PlacementEvent> =
        privacyPolicyFlow.throttleFirst(1000L).map {
            PlacementEvent.PrivacyPolicyClicked(
                view = itemView,
                position = bindingAdapterPosition,
            )
        }

    fun getWhatsAppButtonClick(): Flow<PlacementEvent> =
        btnAction.clicks().throttleFirst(1000L).map {
            getPresenter().refreshPlacement()

            val placementId = getPresenter().getPlacementId()
            PlacementEvent.WhatsAppButtonClicked(
                view = itemView,
                position = bindingAdapterPosition,
                placementId = placementId,
            )
        }

    /**
     * Each collection runs this block again, pointing the link at a new callback. trySend does not
     * suspend, and its result is ignored.
     */
    private val privacyPolicyFlow: Flow<Unit> = callbackFlow {
        val callback = object : Callback {
            override fun onPrivacyPolicyClicked() {
                trySend(Unit)
            }
        }

        attachCallback(callback)

        // Once collection stops, the privacy policy link no longer emits.
        awaitClose {
            attachNoopCallback()
        }
    }

    fun getPrivacyPolicyDismissFlow(): Flow<PlacementEvent> =
        observeDismissClick(NotificationChannel.WhatsAppChannel) {
            getPresenter().refreshPlacement()
        }

    /**
     * The privacy policy string goes last, after a space, so that linkifyPrivacyPolicyText can
     * find that same string inside lblDescription. No span is added here; the link gets its action
     * only while privacyPolicyFlow is collected.
     */
    override fun bindDescription() {
        val text = buildString {
            append(itemView.context.getString(Strings.ifp_whatsapp_description))
            append(" ")
            append(itemView.context.getString(Strings.privacy_policy))
        }

        lblDescription.text = SpannableString(text)
        lblDescription.setLinkTextColor(
            ContextCompat.getColor(
                itemView.context,
                ColorLayerResources.WhatsAppLayer_MutedForeground
            )
        )
    }

    private fun attachCallback(callback: Callback) {
        linkifyPrivacyPolicyText {
            callback.onPrivacyPolicyClicked()
        }
    }

    /**
     * Used on close so that later taps on the link run an empty action instead of sending into the
     * closed flow.
     */
    private fun attachNoopCallback() {
        linkifyPrivacyPolicyText {}
    }

    /**
     * Reads the same string resource that bindDescription appended. Each call links that text
     * again, with the given action.
     */
    private fun linkifyPrivacyPolicyText(action: () -> Unit) {
        val privacyPolicy = itemView.context.getString(Strings.privacy_policy)
        ClickableSpans.linkify(
            lblDescription,
            arrayOf(
                privacyPolicy to {
                    action()
                }
            ),
            false
        )
    }
}
