/*
 * Fills the puzzle list header from a ListItem.HeaderItem: the join button becomes either a manage
 * or a join button with its own icon and click action, depending on subscription, the back button
 * is shown or hidden by app config, and the header image is picked for the item's audience. Like
 * the content row, the holder exposes its click streams through flows, which each bind clears and
 * rebuilds, so collectors must read it after bind.
 */
package puzzle.holder

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.util.SubscriptionTrigger
import app.config.Audience
import app.content.ListItem
import util.throttleFirst
import app.puzzle.PuzzleAction
import app.repository.AppConfig
import app.resources2.Drawables
import app.resources2.Strings
import app.ui.views.FlavorDrawables
import app.ui.views.setGone
import app.ui.views.setVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import puzzle.Ids
import puzzle.Drawables as PuzzleDrawables
import reactivecircus.flowbinding.android.view.clicks

class PuzzleHeaderHolder(
    private val configRepository: AppConfig,
    uiHolder: View
) : PuzzleBaseHolder(uiHolder) {

    companion object {}

    /**
     * After bind this holds the join or manage flow first, plus a back-press flow only when
     * showLockIcon is true, so it has one or two entries.
     */
    override val flows = mutableListOf<Flow<PuzzleAction>>()

    private val joinButton: MaterialButton = uiHolder.findViewById(Ids.btnJoinManage)
    private val backButton: AppCompatImageView = uiHolder.findViewById(Ids.btnBack)
    private val headerImage = uiHolder.findViewById<AppCompatImageView>(Ids.ivPuzzleHeader)

    private fun setupButton(isSubscribed: Boolean) {
        // Clearing first keeps flows from earlier binds from piling up when the holder is reused.
        flows.clear()
        if (isSubscribed) {
            joinButton.setText(itemView.resources.getText(Strings.button_manage))
            joinButton.icon = AppCompatResources.getDrawable(itemView.context, Drawables.ic_gear)
            flows.add(
                joinButton.clicks().throttleFirst(500).map { PuzzleAction.OpenManage }
            )

        } else {
            joinButton.setText(itemView.resources.getText(Strings.button_join))
            val joinDrawable = AppCompatResources.getDrawable(itemView.context, Drawables.ic_plus)

            joinButton.icon = joinDrawable
            flows.add(
                joinButton.clicks().throttleFirst(500)
                    .map { PuzzleAction.OpenSubscription(SubscriptionTrigger.CROSSWORDS) }
            )
        }

        // When this is false the back button is gone and no flow is added for it, so this holder
        // never emits BackPressed.
        if (configRepository.showLockIcon()) {
            backButton.setVisible()
            flows.add(
                backButton.clicks().throttleFirst(500).map { PuzzleAction.BackPressed }
            )
        } else {
            backButton.setGone()
        }
    }

    private fun applyTheme(theme: Audience) {
        // The drawable variant depends on the Audience passed in, so a header rebound with another
        // theme swaps its image.
        val drawable = FlavorDrawables.getFlavorDrawable(
            itemView.context,
            PuzzleDrawables.ic_header_puzzle,
            theme
        )

        headerImage.setImageDrawable(drawable)
    }

    override fun bind(item: ListItem) {
        // The cast throws ClassCastException if any other ListItem type is bound here.
        val headerItem = item as ListItem.HeaderItem
        setupButton(headerItem.isSubscribed)
        applyTheme(headerItem.theme)
    }
}
