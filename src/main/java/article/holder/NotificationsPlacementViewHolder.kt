/*
 * Wires the notifications prompt row: its button reports whether a permission prompt is due, and
 * each bind records that the row was shown.
 */
package article.holder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.config.Audience
import app.repository.TopicSettings
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content
import res.ViewIds

/** Holder for the prompt to turn on notifications; the tap asks for the permission or opens the settings. */
class NotificationsPlacementViewHolder(
    itemView: View,
    private val theme: Audience,
    private val topicsRepository: TopicSettings,
    private val onClick: (shouldRequestPermissions: Boolean) -> Unit
) : ArticleBaseHolder(itemView) {

    /**
     * Both views are looked up once per holder, so both ids must be in the layout.
     */
    private val descriptionView: AppCompatTextView = itemView.findViewById(ViewIds.lblDescription)
    private val actionButton: MaterialButton = itemView.findViewById(ViewIds.btnAction)

    override fun bind(articleUi: ArticleUi, content: Content) {
        // The permission check runs when the user taps, not at bind time, so it reflects the state
        // at the moment of the tap.
        actionButton.setOnClickListener { onClick(topicsRepository.shouldShowPermissionPrompt()) }
        clicks.onNext(ArticleEvent.TrackNotificationsPlacementDisplayed)
    }
}
