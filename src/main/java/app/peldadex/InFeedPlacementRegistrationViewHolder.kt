/*
 * Shows an in-feed registration teaser whose title, description and icon follow the registration
 * state the presenter reads from its repository, and turns taps into placement events. Each getter
 * asks the presenter again with nothing cached, so every value reflects the state at call time.
 * The collected button-click flow calls presenter.register() and emits a Clicked event built from
 * the same state, while the dismiss flow, set up through observeDismissClick, calls
 * presenter.refresh().
 */
package app.peldadex

import android.view.View
import app.feed.NotificationChannel
import app.feed.NotificationChannel.RegistrationType
import feed.placement.BaseTeaserInFeedPlacementViewHolder
import app.feed.view.PlacementEvent
import app.flowext.throttleFirst
import app.resources2.Drawables
import com.jaltevio.domain.model.auth.SsoEventOrigin
import com.jaltevio.domain.model.auth.Trigger
import feed.Strings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reactivecircus.flowbinding.android.view.clicks

class InFeedPlacementRegistrationViewHolder(
    view: View,
    private val presenter: RegistrationPresenter
) : BaseTeaserInFeedPlacementViewHolder(view, presenter) {

    /**
     * Returns the constructor's presenter typed as RegistrationPresenter, so callers can reach its
     * state and actions.
     */
    override val placementPresenter: RegistrationPresenter get() = presenter

    override fun getCurrentEvent(): NotificationChannel = NotificationChannel.Registration()

    private fun resolveTrigger(): Trigger {
        // The when is an exhaustive expression over RegistrationType, so a new type stops this and
        // the three resource getters below from compiling until it is mapped.
        return when (presenter.getRegistrationState()) {
            RegistrationType.NONE -> Trigger.NotSet
            RegistrationType.PERSONALISE -> Trigger.Personalise
            RegistrationType.COMMENTING -> Trigger.Commenting
            RegistrationType.SAVE_ARTICLES -> Trigger.SaveArticles
        }
    }

    override fun getTitleRes(): Int {
        return when (presenter.getRegistrationState()) {
            // NONE yields 0, which is never a valid Android resource id; the description and icon
            // getters do the same.
            RegistrationType.NONE -> 0
            RegistrationType.PERSONALISE -> Strings.ifp_registration_personalise_title
            RegistrationType.COMMENTING -> Strings.ifp_registration_commenting_title
            RegistrationType.SAVE_ARTICLES -> Strings.ifp_registration_save_articles_title
        }
    }

    override fun getDescriptionRes(): Int {
        return when (presenter.getRegistrationState()) {
            RegistrationType.NONE -> 0
            RegistrationType.PERSONALISE -> Strings.ifp_registration_personalise_description
            RegistrationType.COMMENTING -> Strings.ifp_registration_commenting_description
            RegistrationType.SAVE_ARTICLES -> Strings.ifp_registration_save_articles_description
        }
    }

    override fun getActionTextRes(): Int {
        return Strings.ifp_registration_button_text
    }

    override fun getIconResId(): Int {
        return when (presenter.getRegistrationState()) {
            RegistrationType.NONE -> 0
            RegistrationType.PERSONALISE -> Drawables.ic_ifp_register_personalise
            RegistrationType.COMMENTING -> Drawables.ic_ifp_register_commenting
            RegistrationType.SAVE_ARTICLES -> Drawables.ic_ifp_register_save_articles
        }
    }

    /**
     * The map body runs for each click that passes throttleFirst(1000), and only while the flow is
     * collected; bindingAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
     * if the holder is no longer bound.
     */
    fun getRegistrationButtonClick(): Flow<PlacementEvent.Clicked> =
        btnAction
            .clicks()
            .throttleFirst(1000)
            .map {
                presenter.register()
                PlacementEvent.Clicked(
                    itemView,
                    bindingAdapterPosition,
                    SsoEventOrigin.InFeedPlacement(resolveTrigger())
                )
            }

    fun getRegisterActionFlow(): Flow<PlacementEvent?> {
        return observeDismissClick(
            type = NotificationChannel.Registration(),
            action = { presenter.refresh() }
        )
    }
}
