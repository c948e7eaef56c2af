/*
 * Binds a prompt row with an audience-specific WhatsApp icon. Taps on the description and the
 * action button go to callbacks given at construction, not to the shared click stream.
 */
package article.holder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import article.R
import app.config.Audience
import design.R as DesignR
import app.ui.views.FlavorDrawables
import app.ui.views.setClickableDelayed
import article.detail.ArticleViewModel.Event as ArticleEvent
import com.google.android.material.button.MaterialButton
import com.jaltevio.domain.model.ArticleUi
import com.jaltevio.domain.model.content.Content

class WhatsAppPromptHolder(
    itemView: View,
    private val theme: Audience,
    private val onDescriptionClick : () -> Unit,
    private val onButtonClick: () -> Unit
) : ArticleBaseHolder(itemView) {

    private val descriptionView : AppCompatTextView = itemView.findViewById(R.id.lblDescription)
    private val actionButton : MaterialButton = itemView.findViewById(R.id.btnAction)
    private val iconView : AppCompatImageView = itemView.findViewById(R.id.ivIcon)

    override fun bind(articleUi : ArticleUi, content: Content) {
        val context = itemView.context
        FlavorDrawables.getFlavorDrawable(context, DesignR.drawable.ic_article_whatsapp_placement, theme).also {
            iconView.setImageDrawable(it)
        }
        // Listeners are reassigned on every bind, so each tap calls the callbacks this holder was
        // constructed with.
        descriptionView.setOnClickListener {
            onDescriptionClick()
            itemView.setClickableDelayed(500)
        }
        actionButton.setOnClickListener {
            onButtonClick()
            itemView.setClickableDelayed(500)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        // Emits the placement-displayed tracking event when the holder is recycled. Only
        // bindContent sets clicks, so recycling a holder that was never bound through it would
        // throw.
        clicks.onNext(ArticleEvent.TrackWhatsAppPlacementDisplayed)
    }

}
