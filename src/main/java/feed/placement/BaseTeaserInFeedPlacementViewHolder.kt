package feed.placement

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.feed.NotificationChannel
import app.feed.view.FeedItem
import app.feed.view.PlacementEvent
import app.flowext.throttleFirst as debounceFirst
import app.resources2.ColorLayerResources
import app.resources2.Dimens
import app.teaser.holder.TeaserViewHolder
import app.ui.views.FlavorDrawables.getFlavorDrawable
import com.google.android.material.button.MaterialButton
import feed.Drawables
import feed.Ids
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.android.view.clicks

/**
 * A [TeaserViewHolder] derivative that provides a common view of an in-feed placement.
 *
 * @param view The [View] for this [RecyclerView.ViewHolder].
 * @param presenter The presenter of this in-feed placement.
 */
abstract class BaseTeaserInFeedPlacementViewHolder(
        view: View,
        private val presenter: InFeedPlacementPresenter
) : TeaserViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 8
    }

    private val clInFeedPlacement: ConstraintLayout = itemView.findViewById(Ids.clInFeedPlacement)
    private val lblTitle: AppCompatTextView = itemView.findViewById(Ids.lblTitle)
    protected val lblDescription: AppCompatTextView = itemView.findViewById(Ids.lblDescription)
    protected val btnAction: MaterialButton = itemView.findViewById(Ids.btnAction)
    private val ivClose: AppCompatImageView = itemView.findViewById(Ids.ivClose)
    private val ivIcon: AppCompatImageView = itemView.findViewById(Ids.ivIcon)

    /** @see [TeaserViewHolder.bind] **/
    override fun bind(item: FeedItem, position: Int, payloads: List<Any>) {
        applyStyles()
        lblTitle.text = itemView.context.resources.getString(getTitleRes())
        btnAction.text = itemView.context.resources.getString(getActionTextRes())

        val iconDrawable = getFlavorDrawable(itemView.context, getIconResId(), placementPresenter.getPlacementState())
        ivIcon.setImageDrawable(iconDrawable)

        bindDescription()
    }

    /**
     * Dismisses this placement through the presenter when the holder is recycled.
     */
    override fun onRecycled() {
        super.onRecycled()

        val placement = getCurrentEvent()
        placementPresenter.dismissPlacement(placement)
    }

    /**
     * Observe the tap of the dismiss button. Clicks are debounced and each one emits the
     * [PlacementEvent.PlacementDismissed] event to the flow collector.
     *
     * @param type The placement that is marked as shown when tapped.
     * @param action An action invoked on each dismiss tap.
     * @return A flow emitting events relating to the placement.
     */
    fun observeDismissClick(
        type: NotificationChannel,
        action: () -> Unit
    ): Flow<PlacementEvent> {
        val clicks = ivClose.clicks()
            .debounceFirst(1000)

        return clicks.map {
            action.invoke()

            placementPresenter.markShown(type)

            PlacementEvent.PlacementDismissed(itemView, bindingAdapterPosition, type)
        }
    }

    /**
     * Gets the presenter that handles the state of this placement.
     */
    abstract val placementPresenter: InFeedPlacementPresenter

    /**
     * Gets the value that represents the identity of this placement.
     *
     * @return The [NotificationChannel].
     */
    abstract fun getCurrentEvent(): NotificationChannel

    /**
     * Applies the appropriate styles to the colours, backgrounds and drawables.
     */
    private fun applyStyles() {
        clInFeedPlacement.background = ContextCompat.getDrawable(
                itemView.context,
                getBackgroundRes()
        )
        val colorForeground = ContextCompat.getColor(itemView.context, getHintForegroundStyle())
        lblTitle.setTextColor(colorForeground)
        lblDescription.setTextColor(colorForeground)
        btnAction.setTextColor(
                ContextCompat.getColor(itemView.context, getActionForegroundStyle())
        )
        btnAction.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                getButtonFillStyle()
        )
        getIconRes()?.let {
            val icon = ContextCompat.getDrawable(itemView.context, it)
            btnAction.compoundDrawablePadding = itemView.context.resources.getDimensionPixelSize(
                Dimens.viewMarginSmall)
            btnAction.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * Gets the identifier for a color-layer resource representing the Fill colour for the
     * placement button.
     */
    @ColorRes
    open fun getButtonFillStyle(): Int {
        return ColorLayerResources.PrimaryLayer_Fill
    }

    /**
     * Gets the identifier for a color-layer resource representing the Foreground layer colour for
     * the hint section.
     */
    @ColorRes
    open fun getHintForegroundStyle(): Int {
        return ColorLayerResources.HintLayer_Foreground
    }

    /**
     * Gets the identifier for a color-layer resource representing the Foreground layer colour for
     * the action button.
     */
    @ColorRes
    open fun getActionForegroundStyle(): Int {
        return ColorLayerResources.PrimaryLayer_Foreground
    }

    /**
     * Gets the resource identifier for an icon associated with the placement button.
     */
    @DrawableRes
    open fun getIconRes(): Int? {
        return null
    }

    /**
     * Gets the resource identifier for the main icon associated with this in-feed placement.
     */
    @DrawableRes
    abstract fun getIconResId(): Int

    /**
     * Gets the resource identifier for the title of the in-feed placement teaser.
     */
    @StringRes
    abstract fun getTitleRes(): Int

    /**
     * Binds the description and any links (where needed) to the label.
     */
    open fun bindDescription() {
        lblDescription.text = itemView.context.resources.getString(getDescriptionRes())
    }

    /**
     * Gets the resource identifier for the description of the in-feed placement teaser.
     */
    @StringRes
    abstract fun getDescriptionRes(): Int

    /**
     * Gets the resource identifier used to fetch the text of the action button label.
     */
    @StringRes
    abstract fun getActionTextRes(): Int

    /**
     * Gets the resource identifier of the background drawable of this in-feed placement teaser.
     */
    @DrawableRes
    open fun getBackgroundRes(): Int {
        return Drawables.view_in_feed_placement_background
    }
}
